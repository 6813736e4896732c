/*
 * Response handler for the point-page request made by PointPageSource, turning the HTTP outcome
 * into calls on the waiting subscriber. Transport failures are forwarded as onError. A successful
 * response is read as a JSON envelope whose Result flag chooses between emitting the parsed
 * AccountStatus and completing, or failing with the server's Msg text.
 */
package com.dordavex.gamebox.account;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.dordavex.gamebox.data.AccountStatus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

class PointPageCallback extends JsonHttpResponseHandler {
    final PointPageSource parent;
    final Subscriber subscriber;

    PointPageCallback(PointPageSource parent, Subscriber subscriber) {
        this.parent = parent;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

        super.onFailure(statusCode, headers, throwable, errorResponse);
        subscriber.onError(throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        // A missing or mistyped Result, Msg or Data key throws JSONException, which is reported
        // through onError instead of onNext.
        try {
            boolean result = response.getBoolean("Result");
            String message = response.getString("Msg");

            if (result) {
                JSONObject object = response.getJSONObject("Data");
                AccountStatus info = AccountStatus.fromJson(object);
                subscriber.onNext(info);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new Throwable(message));
            }
        } catch (JSONException e) {
            subscriber.onError(e);
        }
    }
}
