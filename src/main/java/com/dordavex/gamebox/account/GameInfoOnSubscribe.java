/*
 * Observable source for one game's details. When subscribed, it builds the common request
 * parameters plus gameId, signs them with RequestSigner and posts them to the Game/Info endpoint.
 * GameInfoResponseHandler receives the reply and emits on the same subscriber.
 */
package com.dordavex.gamebox.account;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

final class GameInfoOnSubscribe implements Observable.OnSubscribe {
	final int gameId;
	GameInfoOnSubscribe(int gameId) {
		this.gameId = gameId;
	}
	public void requestGameInfo(Subscriber subscriber) {
		HashMap<String, String> params = new HashMap<>();
		params.put("ver", AppConfig.agent);
		params.put("appId", AppConfig.appId);
		// Current time in milliseconds, so consecutive requests carry different ids.
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", AppConfig.version);
        params.put("device", AppConfig.platform);
        params.put("udid", DeviceInfo.getInstance().getUdid());
		params.put("gameId", gameId + "");
		HttpClient.getInstance().request("http://api.sdk.example/Box/Game/Info", RequestSigner.buildSignedParams(params),
            new GameInfoResponseHandler(this, subscriber));
	}
	@Override
	public void call(Object t) {
		requestGameInfo((Subscriber) t);
	}
}
