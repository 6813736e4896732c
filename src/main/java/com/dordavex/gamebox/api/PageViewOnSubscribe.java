/*
 * Posts a signed page view report when subscribed. The int argument travels as the source field,
 * and PageViewResponseHandler ends the stream from the reply.
 */
package com.dordavex.gamebox.api;

import java.util.HashMap;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import rx.Observable;
import rx.Subscriber;

final class PageViewOnSubscribe implements Observable.OnSubscribe<Void> {
	final int type;

	PageViewOnSubscribe(int type) {
		this.type = type;
	}

	void fetch(Subscriber<? super Void> subscriber) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("ver", AppConfig.agent);
		params.put("appId", AppConfig.appId);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", AppConfig.version);
		params.put("device", AppConfig.platform);
		params.put("udid", DeviceInfo.getInstance().getUdid());
		// The source is sent as a decimal string; for example, type 3 is sent as "3".
		params.put("source", type + "");
		String requestUrl = "http://gamebox.example//Box/Index/pageView";
		// Signing returns the map that is actually posted, so every field must be present
		// beforehand.
		params = RequestSigner.buildSignedParams(params);
		HttpClient.getInstance().post(requestUrl, params,
				new PageViewResponseHandler(this, subscriber));
	}

	@Override
	public void call(Subscriber<? super Void> subscriber) {
		fetch(subscriber);
	}
}
