/*
 * Rx source for the home screen data: each subscription runs fetchHome, which builds and signs the
 * request parameters and posts them to the home endpoint. HomeResponseHandler later parses the
 * reply and signals the same subscriber.
 */
package com.dordavex.gamebox.account;

import java.util.HashMap;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import rx.Observable;
import rx.Subscriber;

final class HomeDataSource implements Observable.OnSubscribe {
    HomeDataSource() {
    }

    public void fetchHome(Subscriber subscriber) {
        HashMap params = new HashMap();
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.appId);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("version", AppConfig.version);
        params.put("device", AppConfig.platform);
        params.put("udid", DeviceInfo.getInstance().getUdid());
        // uid is added only when it is non-empty; initViews reads it from preferences before the
        // subscription starts.
        if (!"".equals(HomeFragment.uid)) {
            params.put("uid", HomeFragment.uid);
        }
        HttpClient.getInstance().request("https://api.sdk.example/Box/Index/Index", RequestSigner.buildSignedParams(params), new HomeResponseHandler(this, subscriber));
    }

    @Override
    public void call(Object subscriber) {
        fetchHome((Subscriber) subscriber);
    }
}
