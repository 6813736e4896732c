/*
 * Builds the signed parameters and posts them each time it is subscribed;
 * ApplyBundAccountPageResponseHandler turns the reply into subscriber calls.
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

/**
 * Fetches the guest-account binding page (ContentInfo, HTML).
 */
final class ApplyBundAccountPageRequest implements Observable.OnSubscribe {

    @Override
    public void call(Object o) {
        execute((Subscriber) o);
    }

    public void execute(Subscriber subscriber) {
        HashMap<String, String> params = new HashMap<>();
        // "ver" carries AppConfig.agent, while "version" below carries the versionName.
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.appId);
        // requestId is the current time in milliseconds, so two calls in the same millisecond send
        // the same id.
        params.put("requestId", System.currentTimeMillis() + "");
        params.put("version", AppConfig.version);
        params.put("device", AppConfig.platform);
        params.put("udid", DeviceInfo.getInstance().getUdid());
        // "uid" carries the login name from getUserName, which is "" when nobody is logged in.
        params.put("uid", MyApplication.getInstance().getUserName());
        HttpClient.getInstance().post("http://api.gamebox.example/Box/Accounts/ApplyBundAccountPage",
                RequestSigner.buildSignedParams(params),
                new ApplyBundAccountPageResponseHandler(this, subscriber));
    }
}
