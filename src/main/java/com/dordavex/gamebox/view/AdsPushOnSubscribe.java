/*
 * Fetches ad-push data when an Rx subscriber subscribes. It collects app and device fields, signs
 * them through RequestSigner and posts them, handing the subscriber to AdsPushResponseHandler to
 * receive the reply.
 */
package com.dordavex.gamebox.view;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

final class AdsPushOnSubscribe implements Observable.OnSubscribe {
    public void fetchAds(Subscriber subscriber) {
        HashMap params = new HashMap();
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.appId);
        // requestId is the current time in milliseconds as a string, so two calls in the same
        // millisecond share it.
        params.put("requestId", System.currentTimeMillis() + "");
        params.put("version", AppConfig.version);
        params.put("device", AppConfig.platform);
        params.put("udid", DeviceInfo.getInstance().getUdid());
        HttpClient.getInstance().post("http://api.box-service.example/Box/Index/AdsPush", RequestSigner.buildSignedParams(params), new AdsPushResponseHandler(this, subscriber));
    }

    @Override
    public void call(Object subscriber) {
        // The raw OnSubscribe passes an untyped argument, cast back to Subscriber before the
        // request starts.
        this.fetchAds((Subscriber) subscriber);
    }
}
