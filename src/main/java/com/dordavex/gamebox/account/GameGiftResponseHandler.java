/*
 * Turns the gift-list reply into subscriber calls. An HTTP failure or a parse error becomes
 * onError, and a false Result becomes onError carrying Msg. A true Result becomes one onNext with
 * the parsed list, then onCompleted.
 */
package com.dordavex.gamebox.account;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import com.dordavex.gamebox.data.LotteryInfo;
import com.dordavex.gamebox.database.DownloadGameDao;
import com.dordavex.gamebox.database.GiftDao;

class GameGiftResponseHandler extends JsonHttpResponseHandler {
	final GiftListOnSubscribe provider;
	final Subscriber subscriber;
	GameGiftResponseHandler(GiftListOnSubscribe provider, Subscriber subscriber) {
		this.provider = provider;
		this.subscriber = subscriber;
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
			boolean result = response.getBoolean("Result");
			// Msg is read before Result is checked, so a reply without Msg goes to onError through
			// JSONException even when Result is true.
			String msg = response.getString("Msg");
			if (result) {
				ArrayList gifts = new ArrayList();
				JSONArray jsonArray = response.optJSONArray("Data");
				// A missing or non-array Data yields an empty list, not an error, and the database
				// marking is skipped.
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						LotteryInfo gift = LotteryInfo.fromJson(jsonObject);
						gifts.add(gift);
					}
					// Received and installed flags are filled in from the local database before
					// the list reaches the subscriber, so the first display already shows them.
					GiftDao.markReceivedGifts(gifts);
					DownloadGameDao.markInstalledGames(gifts);
				}
				subscriber.onNext(gifts);
				subscriber.onCompleted();
			} else {
				subscriber.onError(new Throwable(msg));
			}
		} catch (JSONException e) {
			subscriber.onError(e);
		}
	}
}
