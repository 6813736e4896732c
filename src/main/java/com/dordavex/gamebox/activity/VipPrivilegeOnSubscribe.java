/*
 * On subscription, sends the signed VIP privilege request. VipPrivilegeResponseHandler parses the
 * reply into a PopupInfo for the subscriber. The request is built the same way whether or not a
 * user is logged in, except for the uid field.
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

final class VipPrivilegeOnSubscribe implements OnSubscribe<Object> {
	@Override
	public void call(final Subscriber subscriber) {
		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("ver", AppConfig.agent);
		params.put("appId", AppConfig.appId);
		params.put("requestId", System.currentTimeMillis()+"");
		params.put("version", AppConfig.version);
		params.put("device", AppConfig.platform);
		params.put("udid", DeviceInfo.getInstance().getUdid());
		// uid is added only when user info exists, so a logged-out user sends the request without
		// it.
		if(MyApplication.getInstance().getUserInfo()!=null) {
			params.put("uid", MyApplication.getInstance().getUserName());
		}
		HttpClient.getInstance().sendRequest("http://api.gamebox.example/Box/Accounts/VIPPrivilege", RequestSigner.buildSignedParams(params),
				new VipPrivilegeResponseHandler(VipPrivilegeOnSubscribe.this,subscriber));
	}
}
