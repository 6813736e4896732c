/*
 * Observable source for hot-search games: on each subscription it builds the request parameters,
 * signs them with RequestSigner, and posts them through HttpClient, with HotSearchResponseHandler
 * delivering the outcome to the subscriber.
 */
package com.dordavex.gamebox.account;

import java.util.HashMap;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import rx.Observable;
import rx.Subscriber;

final class HotSearchOnSubscribe implements Observable.OnSubscribe{
    public void subscribe(Subscriber subscriber) {
        HashMap map = new HashMap();
        map.put("ver", AppConfig.agent);
        map.put("appId", AppConfig.appId);
        // requestId is the current time in milliseconds as a string, so each call carries a new
        // value.
        map.put("requestId", "" + System.currentTimeMillis());
        map.put("version", AppConfig.version);
        map.put("device", AppConfig.platform);
        map.put("udid", DeviceInfo.getInstance().getUdid());
        String url = "http://api.sdk.demoapp.example//Box/Game/hotSearch";
        HttpClient.getInstance().request(url, RequestSigner.buildSignedParams(map), new HotSearchResponseHandler(this, subscriber));

    }

    @Override
    public void call(Object o) {
        // RxJava invokes call with the subscriber; the cast routes it to subscribe.
        subscribe((Subscriber) o);
    }
}
