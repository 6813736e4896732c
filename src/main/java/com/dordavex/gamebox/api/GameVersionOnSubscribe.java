/*
 * Loads dordavex.properties into the shared AssetConfig.properties, then posts a signed version
 * query. GameVersionResponseHandler turns the reply into one VersionInfo and ends the stream.
 */
package com.dordavex.gamebox.api;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.VersionInfo;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

final class GameVersionOnSubscribe implements Observable.OnSubscribe<VersionInfo> {

	void fetch(Subscriber<? super VersionInfo> subscriber) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// This runs on every subscription. Properties.load adds to the static table, so repeated
		// keys are overwritten. An unreadable asset is only printed, and the request is still
		// sent.
		try (InputStream in = MyApplication.getInstance().getAssets()
				.open("dordavex.properties")) {
			AssetConfig.properties.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		params.put("ver", AppConfig.agent);
		params.put("appId", AppConfig.appId);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", AppConfig.version);
		params.put("device", AppConfig.platform);
		params.put("udid", DeviceInfo.getInstance().getUdid());
		String requestUrl = "http://gamebox.example/Box/Game/GameVersion";
		// Signing returns the map that is posted, so all parameters must be put before this line.
		params = RequestSigner.buildSignedParams(params);
		HttpClient.getInstance().post(requestUrl, params,
				new GameVersionResponseHandler(this, subscriber));
	}

	@Override
	public void call(Subscriber<? super VersionInfo> subscriber) {
		fetch(subscriber);
	}

}
