/*
 * Turns the goods detail reply into Rx signals. When Result is true, the Data object is parsed
 * into one ProductInfo, emitted and then completed. When Result is false, Msg becomes the error
 * text. Network failures and JSON errors reach onError.
 */
package com.dordavex.gamebox.activity;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.dordavex.gamebox.data.ProductInfo;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

class GoodsInfoResponseHandler extends
		JsonHttpResponseHandler {
	final GoodsInfoOnSubscribe owner;
	final Subscriber subscriber;

	GoodsInfoResponseHandler(GoodsInfoOnSubscribe owner,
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
			// Msg is read before Result is tested, so a reply missing Msg fails with a
			// JSONException even when Result is true.
			String msg = response.getString("Msg");
			if (result) {
				// 成功
				JSONObject data = response.getJSONObject("Data");
				ProductInfo info = ProductInfo.fromJson(data);
				subscriber.onNext(info);
				subscriber.onCompleted();
			} else {
				subscriber.onError(new Throwable(msg));
			}
		} catch (JSONException e) {
			// Missing Result, Msg or Data fields, and JSONExceptions thrown by
			// ProductInfo.fromJson, all end here.
			subscriber.onError(e);
		}
	}
}
