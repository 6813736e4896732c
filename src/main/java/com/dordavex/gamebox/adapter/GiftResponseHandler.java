/*
 * Turns the HTTP reply to a draw into Rx events for the subscriber. Both failure overloads forward
 * the throwable to onError, and a JSON success is read for its Result, Msg and Data fields.
 */
package com.dordavex.gamebox.adapter;

import android.text.TextUtils;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

class GiftResponseHandler extends JsonHttpResponseHandler {
    final GiftRequestOnSubscribe owner;
    final Subscriber subscriber;

    GiftResponseHandler(final GiftRequestOnSubscribe owner, final Subscriber subscriber) {
        this.owner = owner;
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
            // All three keys are read before Result is checked, so a reply missing any of them
            // ends in onError with the JSONException, even when Result is true.
            boolean isSuccess = response.getBoolean("Result");
            String msg = response.getString("Msg");
            String giftCode = response.getString("Data");
            if (isSuccess) {
                subscriber.onNext(giftCode);
                subscriber.onCompleted();
            } else {
                // A false Result with non-empty Data still delivers Data as the code. For example,
                // {"Result":false,"Msg":"m","Data":""} gives onError with the message "m", which
                // GiftDrawSubscriber toasts.
                if (!TextUtils.isEmpty(giftCode)) {
                    subscriber.onNext(giftCode);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new Throwable(msg));
                }
            }
        } catch (JSONException e) {
            subscriber.onError(e);
        }
    }
}
