/*
 * Response handler for RegisterOnSubscribe calls that need only success or failure. Result true
 * emits a single null followed by onCompleted. Result false emits onError with Msg. Missing fields
 * emit the JSONException.
 */
package com.dordavex.gamebox.account;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

class SimpleResponseHandler extends JsonHttpResponseHandler {
	final RegisterOnSubscribe helper;
	final Subscriber subscriber;
	SimpleResponseHandler(RegisterOnSubscribe helper, Subscriber subscriber) {
		this.helper = helper;
		this.subscriber = subscriber;
	}
	/**
	 * Overrides the loopj failure callback that receives the body as a string; the throwable goes
	 * to the subscriber unchanged.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		subscriber.onError(throwable);
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		try {
			boolean result = response.getBoolean("Result");
			String msg = response.getString("Msg");
			if (result) {
				// Subscribers must accept a null item, since success carries no data.
				subscriber.onNext(null);
				subscriber.onCompleted();
			} else {
				subscriber.onError(new Throwable(msg));
			}
		} catch (JSONException e) {
			subscriber.onError(e);
		}
	}
}
