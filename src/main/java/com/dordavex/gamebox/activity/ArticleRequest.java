/*
 * Rx source for one article: on subscribe it posts a signed request carrying app, device and
 * article identifiers, and ArticleResponseHandler delivers the parsed result or error to that same
 * subscriber.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

final class ArticleRequest implements Observable.OnSubscribe {
    final int articleId;

    ArticleRequest(int id) {
        articleId = id;
    }

    @Override
    public void call(Object o) {
        requestArticle((Subscriber) o);
    }

    public void requestArticle(Subscriber subscriber) {
        HashMap params = new HashMap<>();
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.appId);
        // Stamps each request with the current time in milliseconds, as text.
        params.put("requestId", System.currentTimeMillis() + "");
        params.put("version", AppConfig.version);
        params.put("device", AppConfig.platform);
        params.put("udid", DeviceInfo.getInstance().getUdid());
        params.put("articleId", articleId + "");
        String url = "http://api.sdk.example/Box/Forum/Info";
        // The full map, articleId included, goes through RequestSigner.buildSignedParams before
        // posting; the response handler is the one that completes or fails the subscriber.
        HttpClient.getInstance().post(url, RequestSigner.buildSignedParams(params), new ArticleResponseHandler(this, subscriber));
    }
}
