/*
 * Posts a signed download statistics report when subscribed, carrying the app id, status and
 * source as strings. StatisticsResponseHandler ends the stream from the server reply.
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

final class StatisticsOnSubscribe implements Observable.OnSubscribe<Void> {
	final int downAppId;
	final int status;
	final int source;

	StatisticsOnSubscribe(int downAppId, int status, int source) {
		this.downAppId = downAppId;
		this.status = status;
		this.source = source;
	}

	void fetch(Subscriber<? super Void> subscriber) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("ver", AppConfig.agent);
		params.put("appId", AppConfig.appId);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", AppConfig.version);
		params.put("device", AppConfig.platform);
		params.put("udid", DeviceInfo.getInstance().getUdid());
		// uid comes from MyApplication's getUserName, read on the io thread at subscribe time.
		params.put("uid", MyApplication.getInstance().getUserName());
		// The three ints go out as decimal strings; for example, downAppId 15, status 2 and source
		// 1 are sent as "15", "2" and "1".
		params.put("downAppid", downAppId + "");
		params.put("status", status + "");
		params.put("source", source + "");
		String requestUrl = "http://gamebox.example/Box/Index/statistics";
		// The signed map replaces params, so no field can be added after this line.
		params = RequestSigner.buildSignedParams(params);
		HttpClient.getInstance().post(requestUrl, params,
				new StatisticsResponseHandler(this, subscriber));
	}

	@Override
	public void call(Subscriber<? super Void> subscriber) {
		fetch(subscriber);
	}
}
