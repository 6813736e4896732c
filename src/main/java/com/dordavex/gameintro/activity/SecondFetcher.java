/*
 * Issues the news article request when subscribed. call casts its argument to a Subscriber. fetch
 * fills the same parameter keys that HomePageFetcher uses, but with type "1", signs them with
 * RequestSigner and posts them through HttpClient. It hands the subscriber to
 * DetailResponseHandler as the response handler, so the outcome arrives asynchronously after fetch
 * returns.
 */
package com.dordavex.gameintro.activity;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

final class SecondFetcher implements Observable.OnSubscribe {

    final int articleId;

    SecondFetcher(int articleId) {
        this.articleId = articleId;
    }

    public void fetch(Subscriber subscriber) {
        HashMap dataSet = new HashMap();
        dataSet.put("ver", AppConfig.agent);
        dataSet.put("appId", AppConfig.appId);
        // The millisecond timestamp gives each request its own requestId.
        dataSet.put("requestId", "" + System.currentTimeMillis());
        dataSet.put("version", AppConfig.version);
        dataSet.put("device", AppConfig.platform);
        dataSet.put("type","1");
        dataSet.put("udid", DeviceInfo.getInstance().getUdid());
        // articleId is sent as decimal text; "-1" is sent when the launching intent had no extra.
        dataSet.put("aid", "" + articleId);

        HttpClient.getInstance().post(
                "http://service.example/Box/App/ArticleInfo",
                RequestSigner.buildSignedParams(dataSet),
                new DetailResponseHandler(this, subscriber));
    }

    @Override
    public void call(Object o) {
        fetch((Subscriber)o);
    }
}
