/*
 * Rx source that fetches the current member's profile. Each subscription posts one signed request
 * to the member-info endpoint. PersonInfoResponseHandler later pushes the parsed profile, or an
 * error, into that same subscriber.
 */
package com.dordavex.gamebox.activity;

import com.loopj.android.http.RequestParams;
import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

final class PersonInfoOnSubscribe implements Observable.OnSubscribe {

    @Override
    public void call(Object o) {
        // OnSubscribe is used as a raw type, so the subscriber arrives as Object and has to be
        // cast.
        loadMemberInfo((Subscriber) o);
    }

    public void loadMemberInfo(final Subscriber subscriber) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.appId);
        // The current time in milliseconds gives each request its own id.
        params.put("requestId", System.currentTimeMillis() + "");
        params.put("version", AppConfig.version);
        params.put("device", AppConfig.platform);
        params.put("udid", DeviceInfo.getInstance().getUdid());
        params.put("uid", MyApplication.getInstance().getUserName());
        params.put("isModify","1");

        String url = "http://api.gamebox.example/Box/Accounts/MemberInfo";
        // RequestSigner builds the signed request parameters from the map filled above.
        RequestParams requestParams = RequestSigner.buildSignedParams(params);

        // The post is asynchronous, so this method returns before any result exists. The
        // subscriber hears back only through the handler's callbacks.
        HttpClient.getInstance().post(url, requestParams, new PersonInfoResponseHandler(this, subscriber));
    }
}
