/*
 * Observable source for the account's point page. On each subscription it builds a parameter map
 * from app config, the device udid and the current user name, has RequestSigner sign it, and posts
 * it. The call returns at once; PointPageCallback later delivers the result to the same
 * subscriber.
 */
package com.dordavex.gamebox.account;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.AccountStatus;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;

import rx.Subscriber;

final class PointPageSource implements rx.Observable.OnSubscribe<AccountStatus> {
    @Override
    public void call(Subscriber<? super AccountStatus> subscriber) {
        fetchPointPage(subscriber);
    }

    public void fetchPointPage(Subscriber<? super AccountStatus> subscriber) {
        String url = "https://api.sdk.boxservice.example/Box/Accounts/GetPointPage";
        HashMap<String, String> map = new HashMap<>();
        map.put("ver", AppConfig.agent);
        map.put("appId", AppConfig.appId);
        // Each subscription sends a fresh requestId taken from the current time in milliseconds.
        map.put("requestId", System.currentTimeMillis() + "");
        map.put("version", AppConfig.version);
        map.put("device", AppConfig.platform); //platform
        map.put("udid", DeviceInfo.getInstance().getUdid());
        map.put("uid", MyApplication.getInstance().getUserName());

        HttpClient.getInstance().post(url, RequestSigner.buildSignedParams(map), new PointPageCallback(this, subscriber));
    }
}
