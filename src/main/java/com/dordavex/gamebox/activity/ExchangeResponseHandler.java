/*
 * Turns the exchange reply into Rx signals. When Result is true, the server's Msg string itself is
 * emitted and then completed. When Result is false, Msg becomes the error text. Transport failures
 * and JSON field errors go to onError.
 */
package com.dordavex.gamebox.activity;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

class ExchangeResponseHandler extends
		JsonHttpResponseHandler {
	final ExchangeOnSubscribe owner;
	final Subscriber subscriber;

	ExchangeResponseHandler(ExchangeOnSubscribe owner,
			Subscriber subscriber) {
		super();
		this.owner = owner;
		this.subscriber = subscriber;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		subscriber.onError(throwable);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		try {
			boolean result = response.getBoolean("Result");
			// Msg is read before the branch, so a reply without Msg reaches onError through the
			// JSONException even on success.
			String msg = response.getString("Msg");
			if (result) {
				// Emits a plain String, not a parsed object; ExchangeSubscriber casts it back to
				// String.
				subscriber.onNext(msg);
				subscriber.onCompleted();
			} else {
				subscriber.onError(new Throwable(msg));
			}
		} catch (JSONException e) {
			subscriber.onError(e);
		}
	}
}
