/*
 * Builds and posts a signed login request from the given credentials and device identifiers.
 * LogOnResponseHandler reads this object's fields back to store the account once the login
 * succeeds.
 */
package com.dordavex.gamebox.api;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.data.UserInfo;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

final class LogOnOnSubscribe implements Observable.OnSubscribe<UserInfo> {
	/**
	 * These are kept as fields because the response handler saves userName, extra and password
	 * after a successful reply.
	 */
	final String password;
	final String userName;
	final String extra;

	LogOnOnSubscribe(final String password, String userName, String extra) {
		this.password = password;
		this.userName = userName;
		this.extra = extra;
	}

	void fetch(Subscriber<? super UserInfo> subscriber) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("ver", AppConfig.agent);
		params.put("appId", AppConfig.appId);
		// requestId is the current time in milliseconds as a decimal string, so it differs on each
		// call.
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", AppConfig.version);
		params.put("device", AppConfig.platform);
		params.put("udid", DeviceInfo.getInstance().getUdid());
		params.put("serverId", "");
		params.put("systemId", DeviceInfo.getInstance().getSystemId());
		params.put("serialId", DeviceInfo.getInstance().getSerialId());
		params.put("systemInfo", DeviceInfo.getInstance().getSystemInfo());
		params.put("imeiId", DeviceInfo.getInstance().getImei());
		params.put("password", password);
		// A null userName leaves the key out of the request. Password is always put, even when it
		// is null.
		if (userName != null) {
			params.put("userName", userName);
		}
		String requestUrl = "https://gamebox.example/Box/Accounts/LogOn";
		// The signed map replaces params, so nothing added after this line would be sent.
		params = RequestSigner.buildSignedParams(params);
		HttpClient.getInstance().post(requestUrl, params,
				new LogOnResponseHandler(this, subscriber));
	}

	@Override
	public void call(Subscriber<? super UserInfo> subscriber) {
		fetch(subscriber);
	}
}
