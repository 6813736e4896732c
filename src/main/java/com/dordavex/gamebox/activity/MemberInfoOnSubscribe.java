/*
 * Requests the signed-in user's member info when subscribed. The signed map carries agent, appId,
 * requestId, version, platform, a fixed isModify flag, the device udid and the current user name.
 * AccountInfoResponseHandler hands the reply to the subscriber.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

final class MemberInfoOnSubscribe implements Observable.OnSubscribe {

    @Override
    public void call(Object o) {
        requestMemberInfo((Subscriber) o);
    }

    public void requestMemberInfo(Subscriber subscriber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.appId);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("version", AppConfig.version);
        params.put("device", AppConfig.platform);
        // Always "0" here, since this class offers no way to send another value.
        params.put("isModify", "0");
        params.put("udid", DeviceInfo.getInstance().getUdid());
        // The user name is read from MyApplication at subscription time, so the request follows
        // whoever is logged in when it runs.
        params.put("uid", MyApplication.getInstance().getUserName());

        HttpClient.getInstance().post("http://api.sdk.gamebox.example/Box/Accounts/MemberInfo",
                RequestSigner.buildSignedParams(params),
                new AccountInfoResponseHandler(this, subscriber));
    }
}
