/*
 * Converts the payment-configuration reply into Rx signals. A successful reply that has a Data
 * object emits one PaymentConfig and then completes. A successful reply without Data completes
 * with nothing emitted. Result false errors with the server's Msg, and transport or parse failures
 * error directly.
 */
package com.dordavex.gamebox.activity;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.dordavex.gamebox.data.PaymentConfig;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

class GetPaymentsResponseHandler extends JsonHttpResponseHandler {
    final GetPaymentsOnSubscribe parent;
    final Subscriber subscriber;

    GetPaymentsResponseHandler(GetPaymentsOnSubscribe parent, Subscriber subscriber) {
        this.parent = parent;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        // The throwable is passed on unchanged, so the subscriber sees the library's own
        // exception.
        subscriber.onError(throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        try
        {
            boolean result = response.getBoolean("Result");
            String msg = response.getString("Msg");
            if (result) {
                // optJSONObject does not throw when Data is missing, which lets the has/isNull
                // check below decide whether anything is emitted.
                JSONObject data = response.optJSONObject("Data");
                if (response.has("Data") && !response.isNull("Data")) {
                    PaymentConfig paymentConfig = PaymentConfig.fromJson(data);
                    subscriber.onNext(paymentConfig);
                }
                // This runs whether or not a config was emitted, so a subscriber must cope with
                // completion that follows no onNext.
                subscriber.onCompleted();
            } else {
                subscriber.onError(new Throwable(msg));
            }
        } catch (JSONException e) {
            subscriber.onError(e);
        }
    }
}
