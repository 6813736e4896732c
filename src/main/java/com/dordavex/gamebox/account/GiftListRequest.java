/*
 * Runs the received-gift call for one page when subscribed. It builds the parameter map, signs it
 * with RequestSigner and hands it to HttpClient together with a GiftListResponseHandler, which
 * later delivers the parsed page to the same subscriber.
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

final class GiftListRequest implements Observable.OnSubscribe {
	final int pageIndex;

	GiftListRequest(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void subscribeGifts(Subscriber subscriber) {
		HashMap params = new HashMap();

		params.put("ver", AppConfig.agent);
		params.put("appId", AppConfig.appId);
		// The current time in milliseconds, sent as text, serves as the request id.
		long requestId = System.currentTimeMillis();
		params.put("requestId", requestId + "");
		params.put("version", AppConfig.version);
		params.put("device", AppConfig.platform);
		params.put("uid", MyApplication.getInstance().getUserName());
		params.put("udid", DeviceInfo.getInstance().getUdid());
		// Pages hold 20 items; pageIndex is fixed when the request is built, so each page needs a
		// new GiftListRequest.
		params.put("pageSize", "20");
		params.put("pageIndex", this.pageIndex + "");

		HttpClient.getInstance().request("http://api.sdk.gamebox.example/Box/Accounts/GetedGift",
				RequestSigner.buildSignedParams(params),
				new GiftListResponseHandler(this, subscriber));
	}

	public void call(Object t) {
		subscribeGifts((Subscriber) t);
	}
}
