/*
 * Fetches a payment key from the server when an RxJava Observable built on it is subscribed. call
 * hands the subscriber to fetchAlipayKey, which builds a signed request from config values and
 * passes it to the shared HttpClient. AlipayKeyResponseHandler then delivers the key string or an
 * error to that same subscriber.
 */
package com.dordavex.gamebox.activity;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

/**
 * Async task for payment key.
 */
final class AlipayKeyOnSubscribe implements Observable.OnSubscribe {

    public void fetchAlipayKey(Subscriber subscriber) {

        String url = "http://api.sdk.example/Box/Payment/GetAlipayKey";
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", AppConfig.sdkId);
        // The current time in milliseconds, written as a decimal string, is the request id, so two
        // requests in the same millisecond share one id.
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("version", AppConfig.version);
        params.put("device", AppConfig.platform);

        HttpClient httpClient = HttpClient.getInstance();
        httpClient.post(url, RequestSigner.buildSignedParamsExcludingCardType(params), new AlipayKeyResponseHandler(this, subscriber));

    }

    @Override
    public void call(Object o) {
        fetchAlipayKey((Subscriber) o);
    }

}
