/*
 * Maps the quick-wap reply onto one subscriber. Both failure callbacks, the one with a raw string
 * body and the one with a JSON error body, forward the throwable to onError. On success, a true
 * Result leads to the PayUrl inside the Data object being emitted with onNext. A false Result
 * becomes an error with the Msg text.
 */
package com.dordavex.gamebox.activity;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Extracts the Alipay pay URL from the server response.
 */
class AlipayQuickWapResponseHandler extends JsonHttpResponseHandler {
    final AlipayQuickWapOnSubscribe parent;
    final Subscriber subscriber;

    AlipayQuickWapResponseHandler(AlipayQuickWapOnSubscribe parent, Subscriber subscriber) {
        super();
        this.parent = parent;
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
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        try {
            boolean result = response.getBoolean("Result");
            String message = response.getString("Msg");
            if (result) {
                // Data must be a JSON object here. A missing or non-object Data throws
                // JSONException, which the catch turns into onError. A missing PayUrl inside Data
                // does not throw, because optString is used.
                JSONObject data = response.getJSONObject("Data");
                String payUrl = data.optString("PayUrl");
                subscriber.onNext(payUrl);
            } else {
                subscriber.onError(new Throwable(message));
            }
        } catch (JSONException e) {
            subscriber.onError(e);
        }
    }
}
