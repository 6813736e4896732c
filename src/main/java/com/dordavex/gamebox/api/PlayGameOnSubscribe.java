/*
 * Posts a signed play-game report for one game id when subscribed. PlayGameResponseHandler
 * completes the stream on success, which triggers the play_game broadcast.
 */
package com.dordavex.gamebox.api;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

final class PlayGameOnSubscribe implements Observable.OnSubscribe<Void> {
	final int gameId;

	PlayGameOnSubscribe(int gameId) {
		this.gameId = gameId;
	}

	void fetch(Subscriber<? super Void> subscriber) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("ver", AppConfig.agent);
		params.put("appId", AppConfig.appId);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", AppConfig.version);
		params.put("device", AppConfig.platform);
		params.put("udid", DeviceInfo.getInstance().getUdid());
		// The game id is sent as a decimal string; for example, 42 is sent as "42".
		params.put("gameId", gameId + "");
		// The uid field is filled from MyApplication's getUserName, read on the io thread at
		// subscribe time.
		params.put("uid", MyApplication.getInstance().getUserName());
		String requestUrl = "http://gamebox.example/Box/Game/PlayGame";
		// The returned signed map is what gets posted, so parameters must be put first.
		params = RequestSigner.buildSignedParams(params);
		HttpClient.getInstance().post(requestUrl, params,
				new PlayGameResponseHandler(this, subscriber));
	}

	@Override
	public void call(Subscriber<? super Void> subscriber) {
		fetch(subscriber);
	}
}
