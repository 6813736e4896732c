/*
 * Posts a signed recommendation query for one game id. RecommendResponseHandler turns the reply
 * into a list of GameInfo and finishes the stream.
 */
package com.dordavex.gamebox.api;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

/**
 * 根据游戏ID获取推荐游戏
 */
final class RecommendOnSubscribe implements
		Observable.OnSubscribe<ArrayList<GameInfo>> {
	final int gameId;

	RecommendOnSubscribe(int gameId) {
		this.gameId = gameId;
	}

	void fetch(Subscriber<? super ArrayList<GameInfo>> subscriber) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("ver", AppConfig.agent);
		params.put("appId", AppConfig.appId);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", AppConfig.version);
		params.put("device", AppConfig.platform);
		params.put("udid", DeviceInfo.getInstance().getUdid());
		// gameId is sent as a decimal string; for example, 7 is sent as "7".
		params.put("gameId", gameId + "");
		String requestUrl = "http://gamebox.example/Box/Game/Recomment";
		// Signing returns the map that is posted, so all fields must be put before this line.
		params = RequestSigner.buildSignedParams(params);
		HttpClient.getInstance().post(requestUrl, params,
				new RecommendResponseHandler(this, subscriber));
	}

	@Override
	public void call(Subscriber<? super ArrayList<GameInfo>> subscriber) {
		fetch(subscriber);
	}

}
