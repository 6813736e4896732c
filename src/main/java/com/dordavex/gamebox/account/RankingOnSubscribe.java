/*
 * Sends the ranking request for one page when subscribed, with a fixed page size, and routes the
 * reply to RankingResponseHandler, which emits a GameInfo list to the same subscriber. Unlike the
 * exchange-log request, it sends no user id.
 */
package com.dordavex.gamebox.account;

import java.util.HashMap;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import rx.Observable;
import rx.Subscriber;

final class RankingOnSubscribe implements Observable.OnSubscribe
{

    final int pageIndex;

    RankingOnSubscribe(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void requestRanking(Subscriber subscriber)
    {
        HashMap params = new HashMap();
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.appId);
        params.put("requestId", System.currentTimeMillis() + "");
        params.put("version", AppConfig.version);
        params.put("device", AppConfig.platform);
        params.put("udid", DeviceInfo.getInstance().getUdid());
        params.put("pageIndex", pageIndex + "");
        // The page size is a constant string. The count actually returned can be smaller, and that
        // count is what RankingPageSubscriber reports to the list view.
        params.put("pageSize", "20");

        HttpClient client = HttpClient.getInstance();
        client.request("http://backend.example/Box/Index/Ranking",
                RequestSigner.buildSignedParams(params), new RankingResponseHandler(this, subscriber));
    }

    @Override
    public void call(Object subscriber) {
        // OnSubscribe is used as a raw type, so the subscriber arrives as Object and is cast back.
        requestRanking((Subscriber) subscriber);
    }

}
