/*
 * Observable source that asks the server for one page of goods for ShopPointFragment. Subscribing
 * builds the common request parameters plus the page number, signs them with RequestSigner and
 * hands them to the shared HTTP client. PageResponseHandler later pushes the parsed page, or an
 * error, to the same subscriber.
 */
package com.dordavex.gamebox.account;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

final class PageFetcher implements Observable.OnSubscribe<HashMap> {
    final int page;

    PageFetcher(int pageIndex) {
        this.page = pageIndex;
    }

    @Override
    public void call(Subscriber<? super HashMap> subscriber) {
        fetch(subscriber);
    }

    public void fetch(Subscriber<? super HashMap> subscriber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.appId);
        // The current time in milliseconds, as a string, serves as the requestId.
        params.put("requestId", System.currentTimeMillis() + "");
        params.put("version", AppConfig.version);
        params.put("device", AppConfig.platform);
        params.put("udid", DeviceInfo.getInstance().getUdid());
        params.put("pageIndex", page + "");
        String url = "https://api.service.example/Box/Accounts/GoodsList";
        // Signing runs after all parameters are in the map, and the returned map, not the
        // original, is what gets sent.
        params = RequestSigner.buildSignedParams(params);
        HttpClient.getInstance().request(url, params, new PageResponseHandler(this, subscriber));
    }
}
