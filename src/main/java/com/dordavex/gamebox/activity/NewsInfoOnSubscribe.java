/*
 * Fetches one article by id when subscribed. call passes the subscriber to fetchArticle, which
 * posts a signed request carrying config values, the device udid and articleId.
 * NewsInfoResponseHandler then emits the parsed ArticleInfo.
 */
package com.dordavex.gamebox.activity;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

/**
 * Async task for article detail.
 */
final class NewsInfoOnSubscribe implements Observable.OnSubscribe {
    /**
     * The article id is fixed at construction, so each article needs its own instance.
     */
    final int articleId;

    NewsInfoOnSubscribe(int articleId) {
        this.articleId = articleId;
    }

    public void fetchArticle(Subscriber subscriber) {
        String url = "http://api.sdk.example/Box/News/Info";
        HashMap<String, String> params = new HashMap<>();
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.appId);
        // The request id is the current time in milliseconds, written as a decimal string.
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("version", AppConfig.version);
        params.put("device", AppConfig.platform);
        params.put("udid", DeviceInfo.getInstance().getUdid());
        params.put("articleId", "" + articleId);

        HttpClient httpClient = HttpClient.getInstance();
        httpClient.post(url, RequestSigner.buildSignedParams(params), new NewsInfoResponseHandler(this, subscriber));
    }

    @Override
    public void call(Object o) {
        fetchArticle((Subscriber) o);
    }
}
