/*
 * Observable source for one page of the goods list. On subscribe, it posts the common signed
 * parameters plus pageIndex, with isVip set to 1, to the Accounts/GoodsList endpoint.
 * GoodsListResponseHandler turns the reply into Rx events.
 */
package com.dordavex.gamebox.account;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

final class GoodsListOnSubscribe implements Observable.OnSubscribe {
	final int pageIndex;
	GoodsListOnSubscribe(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	public void requestGoodsList(Subscriber subscriber) {
		HashMap<String, String> params = new HashMap<>();
		params.put("ver", AppConfig.agent);
		params.put("appId", AppConfig.appId);
		// Millisecond timestamp, so repeated requests for the same page still differ.
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", AppConfig.version);
		params.put("device", AppConfig.platform);
		params.put("udid", DeviceInfo.getInstance().getUdid());
		params.put("pageIndex", pageIndex + "");
		params.put("isVip", "1");
		HttpClient.getInstance().request("https://api.sdk.example/Box/Accounts/GoodsList", RequestSigner.buildSignedParams(params), new GoodsListResponseHandler(this, subscriber));
	}
	@Override
	public void call(Object t) {
		requestGoodsList((Subscriber) t);
	}
}
