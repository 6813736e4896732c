/*
 * Turns the SMS-code reply into Rx events. Result true emits the server's Msg as a single String
 * and completes. Result false becomes onError with that Msg, and any request failure becomes
 * onError.
 */
package com.dordavex.gamebox.account;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

class SmsCodeResponseHandler extends JsonHttpResponseHandler {

    final SmsCodeOnSubscribe parent;
    final Subscriber subscriber;

    SmsCodeResponseHandler(SmsCodeOnSubscribe onSubscribe, Subscriber subscriber) {
        this.parent = onSubscribe;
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
            // Msg is read before Result, so a reply without it becomes onError through the catch
            // even on success.
            String msg = response.getString("Msg");
            if (result) {   // 成功
                subscriber.onNext(msg);
                subscriber.onCompleted();
            } else {    // 失败
                subscriber.onError(new Throwable(msg));
            }
        } catch (JSONException e) {
            subscriber.onError(e);
        }
    }

}
