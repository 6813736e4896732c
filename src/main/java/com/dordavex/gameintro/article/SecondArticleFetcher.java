/*
 * Runs when an Observable built on it is subscribed. call casts the subscriber and issues one
 * signed list request for a single page, and the reply goes to SecondArticleHandler together with
 * that subscriber.
 */
package com.dordavex.gameintro.article;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

final class SecondArticleFetcher implements Observable.OnSubscribe {
    final int pageIndex;

    SecondArticleFetcher(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void fetchArticles(Subscriber subscriber) {
        HashMap params = new HashMap();

        // requestId is the current time in milliseconds, so each call sends a new value.
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.appId);
        params.put("requestId", System.currentTimeMillis() + "");
        params.put("version", AppConfig.version);
        params.put("device", AppConfig.platform);

        // Type 1 is the only parameter that differs from FirstArticleFetcher, which sends 4 to the
        // same URL.
        params.put("type", "1");
        params.put("udid", DeviceInfo.getInstance().getUdid());
        params.put("pageIndex", pageIndex + "");
        // Pages are 20 items; pageIndex is sent exactly as the caller gave it.
        params.put("pageSize", "20");

        String url = "http://api.example/Box/App/ArticleList";
        // This method never calls the subscriber itself, so every emission comes from the handler.
        HttpClient.getInstance().request(url, RequestSigner.buildSignedParams(params),
                new SecondArticleHandler(this, subscriber));
    }

    @Override
    public void call(Object subscriber) {
        fetchArticles((Subscriber) subscriber);
    }
}
