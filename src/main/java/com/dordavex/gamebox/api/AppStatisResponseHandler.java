/*
 * Turns the app statistics reply into completion or an error for the subscriber.
 */
package com.dordavex.gamebox.api;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

class AppStatisResponseHandler extends JsonHttpResponseHandler {
	final AppStatisOnSubscribe owner;
	final Subscriber<? super Void> subscriber;

	AppStatisResponseHandler(AppStatisOnSubscribe owner,
			Subscriber<? super Void> subscriber) {
		this.owner = owner;
		this.subscriber = subscriber;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error,
			JSONObject response) {
		super.onFailure(statusCode, headers, error, response);
		// The library's throwable for a transport or parse failure is passed straight through.
		subscriber.onError(error);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		try {
			// Result and Msg are both read before branching. A reply missing either key, even a
			// successful one, ends in onError with the JSONException.
			boolean result = response.getBoolean("Result");
			String msg = response.getString("Msg");
			if (result) {
				subscriber.onCompleted();
			} else {
				subscriber.onError(new Throwable(msg));
			}
		} catch (JSONException e) {
			subscriber.onError(e);
		}
	}
}
