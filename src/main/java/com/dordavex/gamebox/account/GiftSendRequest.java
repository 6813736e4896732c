/*
 * Runs the game-gift call for one page when subscribed. It builds the parameter map, signs it with
 * RequestSigner and hands it to HttpClient with a GiftSendResponseHandler, which later delivers
 * the parsed page to the same subscriber.
 */
package com.dordavex.gamebox.account;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

final class GiftSendRequest implements Observable.OnSubscribe {
	final int pageIndex;

	GiftSendRequest(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void subscribeSendGifts(Subscriber subscriber) {
		HashMap params = new HashMap();

		params.put("ver", AppConfig.agent);
		params.put("appId", AppConfig.appId);
		// The current time in milliseconds, sent as text, serves as the request id.
		long requestId = System.currentTimeMillis();
		
		params.put("requestId", requestId + "");
		params.put("version", AppConfig.version);
		params.put("device", AppConfig.platform);
		params.put("udid", DeviceInfo.getInstance().getUdid());
		params.put("pageSize", "20");
		params.put("pageIndex", this.pageIndex + "");
		// The uid is added last and left out entirely when getUserName returns an empty string, so
		// the signed map differs with and without it.
		if (!MyApplication.getInstance().getUserName().equals("")) {
			params.put("uid", MyApplication.getInstance().getUserName());
		}

		HttpClient.getInstance().request("http://api.sdk.gamebox.example/Box/Game/Gift",
				RequestSigner.buildSignedParams(params),
				new GiftSendResponseHandler(this, subscriber));
	}

	public void call(Object t) {
		subscribeSendGifts((Subscriber) t);
	}
}
