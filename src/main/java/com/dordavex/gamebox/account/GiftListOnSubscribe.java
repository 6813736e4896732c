/*
 * Observable source for one page of a game's gifts. On subscribe, it builds the common signed
 * parameters with gameId, pageIndex and a fixed page size, posts them to the Game/Gift endpoint
 * and hands the reply to GameGiftResponseHandler.
 */
package com.dordavex.gamebox.account;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

final class GiftListOnSubscribe implements Observable.OnSubscribe {
	final int gameId;
	final int pageIndex;
	GiftListOnSubscribe(int gameId, int pageIndex) {
		this.gameId = gameId;
		this.pageIndex = pageIndex;
	}
	public void requestGifts(Subscriber subscriber) {
		HashMap<String, String> params = new HashMap<>();
		params.put("ver", AppConfig.agent);
		params.put("appId", AppConfig.appId);
		// Millisecond timestamp, so repeated requests for the same page still differ.
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", AppConfig.version);
        params.put("device", AppConfig.platform);
        params.put("gameId", gameId + "");
        params.put("udid", DeviceInfo.getInstance().getUdid());
		params.put("pageIndex", pageIndex + "");
		// The page size is fixed at 20; callers choose only the page index.
		params.put("pageSize", "20");
		HttpClient.getInstance().request("http://api.sdk.example/Box/Game/Gift", RequestSigner.buildSignedParams(params),
            new GameGiftResponseHandler(this, subscriber));
	}
	@Override
	public void call(Object t) {
		requestGifts((Subscriber) t);
	}
}
