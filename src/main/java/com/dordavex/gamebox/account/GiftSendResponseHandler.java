/*
 * Turns the game-gift JSON reply into LotteryInfo objects, lets GiftDao and DownloadGameDao
 * process them, then emits them to the RxJava subscriber as one list, followed by completion.
 */
package com.dordavex.gamebox.account;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.dordavex.gamebox.data.LotteryInfo;
import com.dordavex.gamebox.database.DownloadGameDao;
import com.dordavex.gamebox.database.GiftDao;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

class GiftSendResponseHandler extends JsonHttpResponseHandler {
	final GiftSendRequest request;
	final Subscriber subscriber;

	GiftSendResponseHandler(GiftSendRequest request, Subscriber subscriber) {
		this.request = request;
		this.subscriber = subscriber;
	}

	/**
	 * Both failure forms, with a JSON body and with a plain-text body, end in onError, so the list
	 * view hears of the failure either way.
	 */
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		subscriber.onError(throwable);
	}

	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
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
				// A missing or non-array Data still counts as success and emits an empty list.
				JSONArray giftsInfo = response.optJSONArray("Data");
				
				if (giftsInfo != null) {
					for (int i = 0; i < giftsInfo.length(); i++) {
						JSONObject info = giftsInfo.getJSONObject(i);
						results.add(LotteryInfo.fromJson(info));
					}
					// Both DAO calls run on the whole parsed list before it is emitted, and only
					// when an array was present.
					GiftDao.markReceivedGifts(results);
					DownloadGameDao.markInstalledGames(results);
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
