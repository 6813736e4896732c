/*
 * Maps the reply-post response to Rx signals. On Result true it emits a fixed success text and
 * completes. On Result false it errors with the server's Msg, and a parse failure errors with the
 * JSONException.
 */
package com.dordavex.gamebox.activity;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

class ReplyResponseHandler extends JsonHttpResponseHandler {
    final ReplyOnSubscribe parent;
    final Subscriber subscriber;

    ReplyResponseHandler(ReplyOnSubscribe parent, Subscriber subscriber) {
        this.parent = parent;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        // The library's throwable is replaced by a fixed network-failure message, so the
        // subscriber only ever sees that text for transport failures.
        subscriber.onError(new Throwable("网络不给力"));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        try
        {
            boolean result = response.getBoolean("Result");
            // Msg is read before Result, so a reply lacking Msg errors even when Result is true.
            String msg = response.getString("Msg");
            if (result) {
                subscriber.onNext("评论成功");
                subscriber.onCompleted();
            } else {
                subscriber.onError(new Throwable(msg));
            }
        } catch (JSONException e) {
            subscriber.onError(e);
        }
    }
}
