/*
 * Observable source for the shop index shown by ShopTimerFragment. Subscribing builds the common
 * request parameters plus the device udid, signs them and sends them through the shared HTTP
 * client, and ShopIndexResponseHandler turns the reply into events for the same subscriber. Unlike
 * PageFetcher, it sends no page number.
 */
package com.dordavex.gamebox.account;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

final class ShopIndexFetcher implements Observable.OnSubscribe<HashMap> {
    @Override
    public void call(Subscriber<? super HashMap> subscriber) {
        fetch(subscriber);
    }

    public void fetch(Subscriber<? super HashMap> subscriber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.appId);
        params.put("requestId", System.currentTimeMillis() + "");
        params.put("version", AppConfig.version);
        params.put("device", AppConfig.platform);
        params.put("udid", DeviceInfo.getInstance().getUdid());
        String url = "http://api.service.example/Box/Accounts/ShopIndex";
        // The signed map replaces params and is what goes out.
        params = RequestSigner.buildSignedParams(params);
        HttpClient.getInstance().request(url, params, new ShopIndexResponseHandler(this, subscriber));
    }
}
