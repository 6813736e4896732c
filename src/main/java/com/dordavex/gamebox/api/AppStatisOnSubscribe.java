/*
 * Posts a signed app statistics report when subscribed, and AppStatisResponseHandler ends the
 * stream from the server reply. FirstOpenSubscriber clears first_time_open after any successful
 * report of any type. A type 2 report is therefore sent only until some report has succeeded once.
 */
package com.dordavex.gamebox.api;

import java.util.HashMap;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.PreferenceStore;
import com.dordavex.gamebox.support.RequestSigner;

import rx.Observable;
import rx.Subscriber;

/**
 * 应用统计，类型 2 只在第一次打开时上报
 */
final class AppStatisOnSubscribe implements Observable.OnSubscribe<Void> {
	final int type;

	AppStatisOnSubscribe(int type) {
		this.type = type;
	}

	void fetch(Subscriber<? super Void> subscriber) {
		// 表示是否第一次
		boolean isFirstTime = (Boolean) PreferenceStore.getPreference(
				"first_time_open", true);
		// Type 1 always posts. Type 2 posts only while first_time_open is true, which is the
		// default when the flag is unset. When the report is skipped, no request is made and the
		// subscriber receives no event at all.
		if (type != 2 || isFirstTime) {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("ver", AppConfig.agent);
			params.put("appId", AppConfig.appId);
			params.put("requestId", System.currentTimeMillis() + "");
			params.put("version", AppConfig.version);
			params.put("device", AppConfig.platform);
			params.put("udid", DeviceInfo.getInstance().getUdid());
			params.put("imeiId", DeviceInfo.getInstance().getImei());
			params.put("type", type + "");
			String requestUrl = "http://gamebox.example/Box/Index/appStatis";
			// The signed map replaces params and is what gets posted, so every field must be added
			// before this call.
			params = RequestSigner.buildSignedParams(params);
			HttpClient.getInstance().post(requestUrl, params,
					new AppStatisResponseHandler(this, subscriber));
		}
	}

	@Override
	public void call(Subscriber<? super Void> subscriber) {
		fetch(subscriber);
	}
}
