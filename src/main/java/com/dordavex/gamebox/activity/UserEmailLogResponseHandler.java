/*
 * Turns the UserEmailLog reply into a single String for the subscriber. A true Result emits the
 * server's Msg and completes, and a false Result raises onError with that Msg.
 */
package com.dordavex.gamebox.activity;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

class UserEmailLogResponseHandler extends JsonHttpResponseHandler {
    final Subscriber subscriber;
    final UserEmailLogRequest request;

    UserEmailLogResponseHandler(UserEmailLogRequest request, Subscriber s) {
        this.request = request;
        this.subscriber = s;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, e, errorResponse);
        subscriber.onError(e);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);

        try {
            // A missing or non-boolean Result, or a missing Msg, throws JSONException, which is
            // passed to onError.
            boolean result = response.getBoolean("Result");
            String msg = response.getString("Msg");

            if (result) {
                subscriber.onNext(msg);
                subscriber.onCompleted();
                if (!result) {
                    ToastUtils.showMessage("请登录");
                }
            } else {
                subscriber.onError(new Throwable(msg));
            }
        } catch (JSONException ex) {
            subscriber.onError(ex);
        }
    }
}
