/*
 * Runs the account-log call for one page when subscribed. It builds the parameter map, signs it
 * with RequestSigner and hands it to HttpClient with a PayLogResponseHandler, which later delivers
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

final class PayLogRequest implements Observable.OnSubscribe {
	final int pageIndex;

	PayLogRequest(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void subscribeLogs(Subscriber subscriber) {
		HashMap params = new HashMap();

		params.put("ver", AppConfig.agent);
		params.put("appId", AppConfig.appId);
		// The current time in milliseconds, sent as text, serves as the request id.
		long requestId = System.currentTimeMillis();
		params.put("requestId", requestId + "");
		params.put("version", AppConfig.version);
		params.put("device", AppConfig.platform);
		params.put("udid", DeviceInfo.getInstance().getUdid());
		params.put("uid", MyApplication.getInstance().getUserName());
		// Unlike the gift requests, no pageSize is sent, and uid is always included.
		params.put("pageIndex", this.pageIndex + "");

		HttpClient.getInstance().request("http://api.sdk.gamebox.example/Box/Accounts/AccountLog",
				RequestSigner.buildSignedParams(params),
				new PayLogResponseHandler(this, subscriber));
	}

	public void call(Object t) {
		subscribeLogs((Subscriber) t);
	}
}
