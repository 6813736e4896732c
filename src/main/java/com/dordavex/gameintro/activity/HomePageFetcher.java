/*
 * Performs the article request when subscribed. call casts its argument to a Subscriber, and fetch
 * builds a parameter map, signs it with RequestSigner and posts it through the shared HttpClient.
 * The result reaches the subscriber asynchronously through HomePageResponseHandler, not from fetch
 * itself.
 */
package com.dordavex.gameintro.activity;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

final class HomePageFetcher implements Observable.OnSubscribe {

    final int articleId;

    HomePageFetcher(int articleId) {
        this.articleId = articleId;
    }

    public void fetch(Subscriber subscriber) {
        HashMap dataSet = new HashMap();
        dataSet.put("ver", AppConfig.agent);
        dataSet.put("appId", AppConfig.appId);
        // requestId is the current time in milliseconds, so two requests made at different moments
        // carry different values.
        dataSet.put("requestId", "" + System.currentTimeMillis());
        dataSet.put("version", AppConfig.version);
        dataSet.put("device", AppConfig.platform);
        dataSet.put("udid", DeviceInfo.getInstance().getUdid());
        // The id is sent as decimal text, for example "-1" when the launching intent had no extra.
        dataSet.put("aid", "" + articleId);
        dataSet.put("type","4");

        HttpClient.getInstance().post(
                "http://service.example/Box/App/ArticleInfo",
                RequestSigner.buildSignedParams(dataSet),
                new HomePageResponseHandler(this, subscriber));
    }

    @Override
    public void call(Object o) {
        fetch((Subscriber)o);
    }
}
