/*
 * Posts a forum article search whenever it is subscribed. The keywords given at construction go
 * into a signed request together with agent, appId, a millisecond requestId, version, platform and
 * the device udid. ResultListHandler then hands the reply to the subscriber.
 */
package com.dordavex.gamebox.activity;

import java.util.HashMap;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import rx.Observable;
import rx.Subscriber;

final class ArticleListOnSubscribe implements Observable.OnSubscribe {
    /**
     * Fixed per instance, so searching for different text needs a new OnSubscribe, while
     * resubscribing repeats the same search.
     */
    final String keywords;

    ArticleListOnSubscribe(String keywords) {
        this.keywords = keywords;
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
        // udid comes from the DeviceInfo singleton and is read anew on every subscription.
        params.put("udid", DeviceInfo.getInstance().getUdid());
        params.put("keywords", keywords);

        HttpClient.getInstance().post("http://api.sdk.gamebox.example/Box/Forum/ArtList",
                RequestSigner.buildSignedParams(params),
                new ResultListHandler(this, subscriber));
    }
}
