/*
 * Turns the Game/Info JSON reply into Rx events. A transport failure becomes onError. A reply with
 * Result true emits one GameInfo built from Data, then onCompleted. A reply with Result false
 * emits onError carrying Msg.
 */
package com.dordavex.gamebox.account;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import com.dordavex.gamebox.data.GameInfo;

class GameInfoResponseHandler extends JsonHttpResponseHandler {
	final GameInfoOnSubscribe provider;
	final Subscriber subscriber;
	GameInfoResponseHandler(GameInfoOnSubscribe provider, Subscriber subscriber) {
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
			// Msg is read before the branch, so a reply without Msg ends in onError through the
			// JSONException even when Result is true.
			String msg = response.getString("Msg");
			if (result) {
				JSONObject jsonObject = response.getJSONObject("Data");
				GameInfo gameInfo = GameInfo.fromJson(jsonObject);
				subscriber.onNext(gameInfo);
				subscriber.onCompleted();
			} else {
				subscriber.onError(new Throwable(msg));
			}
		} catch (JSONException e) {
			subscriber.onError(e);
		}
	}
}
