/*
 * Response handler for the registration request made by RegisterSource. Both failure overloads,
 * for a plain-text or a JSON error body, forward the throwable to the subscriber as onError. A
 * successful JSON envelope carries no payload that the code reads: when Result is true the
 * subscriber gets a null item and then completion, otherwise an error with the Msg text.
 */
package com.dordavex.gamebox.account;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

class RegisterCallback extends JsonHttpResponseHandler {

    final RegisterSource requestSource;
    final Subscriber subscriber;

    RegisterCallback(RegisterSource source, Subscriber subscriber) {
        this.requestSource = source;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

        super.onFailure(statusCode, headers, responseString, throwable);
        subscriber.onError(throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        subscriber.onError(throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        try {
            boolean result = response.getBoolean("Result");
            String message = response.getString("Msg");

            if (result) {
                // The null item is the success signal itself; a subscriber casting it receives
                // null.
                subscriber.onNext(null);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new Throwable(message));
            }
        } catch (JSONException e) {
            subscriber.onError(e);
        }
    }
}
