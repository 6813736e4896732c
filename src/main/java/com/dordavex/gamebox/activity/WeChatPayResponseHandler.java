/*
 * Turns the WeChat order reply into Rx signals. A transport failure goes to onError unchanged.
 * Result true parses Data with PayInfo.fromJson and emits it, and Result false errors with the
 * server's Msg.
 */
package com.dordavex.gamebox.activity;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.dordavex.gamebox.data.PayInfo;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

class WeChatPayResponseHandler extends JsonHttpResponseHandler {
    final WeChatPayOnSubscribe parent;
    final Subscriber subscriber;

    WeChatPayResponseHandler(WeChatPayOnSubscribe parent, Subscriber subscriber) {
        this.parent = parent;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        subscriber.onError(throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        try
        {
            boolean result = response.getBoolean("Result");
            // Msg is read before Result is tested, so a missing Msg fails even on a successful
            // reply.
            String msg = response.getString("Msg");
            if (result) {
                PayInfo payInfo = PayInfo.fromJson(response.getJSONObject("Data"));
                subscriber.onNext(payInfo);
            } else {
                subscriber.onError(new Throwable(msg));
            }
        } catch (JSONException e) {
            subscriber.onError(e);
        }
    }
}
