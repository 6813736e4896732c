/*
 * Converts the recommendation reply into one ArrayList of GameInfo, or into an error.
 */
package com.dordavex.gamebox.api;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.dordavex.gamebox.data.GameInfo;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

class RecommendResponseHandler extends JsonHttpResponseHandler {
	final RecommendOnSubscribe owner;
	final Subscriber<? super ArrayList<GameInfo>> subscriber;

	RecommendResponseHandler(RecommendOnSubscribe owner,
			Subscriber<? super ArrayList<GameInfo>> subscriber) {
		this.owner = owner;
		this.subscriber = subscriber;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error,
			JSONObject response) {
		super.onFailure(statusCode, headers, error, response);
		// This overload handles failures whose body parsed as JSON.
		subscriber.onError(error);
	}

	/**
	 * This overload handles failures whose body did not parse as JSON. Such replies also reach
	 * onError instead of leaving the stream open.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, String response,
			Throwable error) {
		super.onFailure(statusCode, headers, response, error);
		subscriber.onError(error);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		try {
			boolean result = response.getBoolean("Result");
			String msg = response.getString("Msg");
			if (result) {
				// Data must be an array. Elements are parsed in order, so three entries give a
				// three-item list, and an empty array emits an empty list before completing.
				JSONArray jsonArray = response.getJSONArray("Data");
				ArrayList<GameInfo> gameInfos = new ArrayList<GameInfo>();
				for (int i = 0; i < jsonArray.length(); i++) {
					gameInfos.add(GameInfo.fromJson(jsonArray.getJSONObject(i)));
				}
				subscriber.onNext(gameInfos);
				subscriber.onCompleted();
			} else {
				subscriber.onError(new Throwable(msg));
			}
		} catch (JSONException e) {
			// A missing Result, Msg or Data key, or an element that is not an object, ends here.
			subscriber.onError(e);
		}
	}
}
