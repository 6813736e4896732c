/*
 * Posts one signed request per subscription, with the category and page fixed at construction, so
 * subscribing again posts the same page again.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

/**
 * One page of a forum category's articles; ResultListHandler hands the list to the subscriber.
 */
final class ArticleListRequest implements Observable.OnSubscribe {
    final int categoryId;
    final int page;

    ArticleListRequest(int categoryId, int page) {
        this.categoryId = categoryId;
        this.page = page;
    }

    @Override
    public void call(Object o) {
        requestArticleList((Subscriber) o);
    }

    public void requestArticleList(Subscriber subscriber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.appId);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("version", AppConfig.version);
        params.put("device", AppConfig.platform);
        params.put("udid", DeviceInfo.getInstance().getUdid());
        params.put("catId", "" + categoryId);
        // pageIndex is sent exactly as the caller passed it, and pageSize is fixed at 20, so each
        // reply holds at most 20 articles if the server honours it.
        params.put("pageIndex", "" + page);
        params.put("pageSize", "20");

        // Signing runs over the finished map, so every parameter must be added before this call;
        // ResultListHandler gets this request and the subscriber.
        HttpClient.getInstance().post("http://api.sdk.gamebox.example/Box/Forum/ArtList",
                RequestSigner.buildSignedParams(params),
                new ResultListHandler(this, subscriber));
    }
}
