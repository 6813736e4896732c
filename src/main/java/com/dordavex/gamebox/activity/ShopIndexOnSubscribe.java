/*
 * On subscription, sends the signed shop index request with app and device fields only.
 * ShopIndexResponseHandler turns the reply into a map of banner lists for the subscriber.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

final class ShopIndexOnSubscribe implements OnSubscribe<Object>  {
	@Override
	public void call(final Subscriber subscriber) {
		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("ver", AppConfig.agent);
		params.put("appId", AppConfig.appId);
		// requestId is the current time in milliseconds, converted to text by concatenation.
		params.put("requestId", System.currentTimeMillis()+"");
		params.put("version", AppConfig.version);
		params.put("device", AppConfig.platform);
		params.put("udid", DeviceInfo.getInstance().getUdid());
		HttpClient.getInstance().sendRequest("http://api.gamebox.example/Box/Accounts/ShopIndex", RequestSigner.buildSignedParams(params),
				new ShopIndexResponseHandler(ShopIndexOnSubscribe.this,subscriber));
	}
}
