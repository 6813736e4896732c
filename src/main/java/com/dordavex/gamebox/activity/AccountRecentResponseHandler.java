/*
 * Turns the recent-accounts HTTP reply into Rx signals for one subscriber. A transport failure
 * goes straight to onError with the library's throwable. A JSON body whose Result flag is true
 * yields one AccountCounts parsed from its Data object, followed by onCompleted. A false Result
 * turns the Msg text into an error.
 */
package com.dordavex.gamebox.activity;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.dordavex.gamebox.data.AccountCounts;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

class AccountRecentResponseHandler extends
		JsonHttpResponseHandler {
	final AccountRecentOnSubscribe owner;
	final Subscriber subscriber;

	AccountRecentResponseHandler(AccountRecentOnSubscribe owner,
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
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		try {
			boolean result = response.getBoolean("Result");
			// Msg is read before Result is checked. A reply without a Msg string therefore fails
			// with a JSONException and reaches onError, even when Result is true.
			String msg = response.getString("Msg");
			if(result) {
				// 成功
				JSONObject data = response.getJSONObject("Data");
				AccountCounts info = AccountCounts.fromJson(data);
				subscriber.onNext(info);
				subscriber.onCompleted();
			} else {
				// 失败
				subscriber.onError(new Throwable(msg));
			}
		} catch (JSONException e) {
			// Missing or mistyped Result, Msg or Data fields, and parse errors thrown by
			// AccountCounts.fromJson as JSONException, all end here as onError.
			subscriber.onError(e);
		}
	}
}
