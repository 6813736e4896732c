/*
 * Turns the account-log JSON reply into OrderInfo objects and emits them to the RxJava subscriber
 * as one list, followed by completion.
 */
package com.dordavex.gamebox.account;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.dordavex.gamebox.data.OrderInfo;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

class PayLogResponseHandler extends JsonHttpResponseHandler {
	final PayLogRequest request;
	final Subscriber subscriber;

	PayLogResponseHandler(PayLogRequest request, Subscriber subscriber) {
		this.request = request;
		this.subscriber = subscriber;
	}

	/**
	 * A failed call reaches the subscriber as onError with the library's throwable.
	 */
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		subscriber.onError(throwable);
	}

	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);

		try {
			// A missing Result or Msg throws JSONException and ends in onError; a false Result
			// sends Msg as the error message.
			boolean isOK = response.getBoolean("Result");
			String msg = response.getString("Msg");
			if (isOK) {
				ArrayList results = new ArrayList();
				// Here Data must be an object, or JSONException ends in onError; a missing payLog
				// array inside it still emits an empty list.
				JSONObject data = response.getJSONObject("Data");
				JSONArray payLogs = data.optJSONArray("payLog");
				if (payLogs != null) {
					for (int i = 0; i < payLogs.length(); i++) {
						JSONObject info = payLogs.getJSONObject(i);
						results.add(OrderInfo.fromJson(info));
					}
				}
				subscriber.onNext(results);
				subscriber.onCompleted();
			} else {
				subscriber.onError(new Throwable(msg));
			}
		} catch (JSONException e) {
			subscriber.onError(e);
		}
	}
}
