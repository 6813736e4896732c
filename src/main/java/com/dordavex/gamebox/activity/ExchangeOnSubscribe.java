/*
 * On subscription, sends a signed exchange request for one goods item on behalf of the current
 * user. ExchangeResponseHandler reports the outcome to the subscriber. The goods id is fixed at
 * construction. isLimit is read from ShopDetailActivity's static field when call runs, so it must
 * be set before subscribing.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

final class ExchangeOnSubscribe implements OnSubscribe<Object> {
	final int goodsId;

	ExchangeOnSubscribe(int goodsId) {
		super();
		this.goodsId = goodsId;
	}

	@Override
	public void call(final Subscriber subscriber) {
		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("ver", AppConfig.agent);
		params.put("appId", AppConfig.appId);
		// requestId is the current time in milliseconds as text, giving each request a distinct
		// value unless two are built in the same millisecond.
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", AppConfig.version);
		params.put("device", AppConfig.platform);
		params.put("udid", DeviceInfo.getInstance().getUdid());
		params.put("uid", MyApplication.getInstance().getUserName());
		// The int id is sent as its decimal text; for example, 42 is sent as "42".
		params.put("goodsId", "" + goodsId);
		params.put("isLimit", ShopDetailActivity.isLimit);
		HttpClient.getInstance().sendRequest("http://api.gamebox.example/Box/Accounts/ExchangeGood",RequestSigner.buildSignedParams(params),
				new ExchangeResponseHandler(ExchangeOnSubscribe.this,subscriber));
	}
}
