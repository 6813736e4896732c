/*
 * Requests one page of a game's strategy articles when subscribed. The game id and page index
 * fixed at construction join the common parameters, the set is signed with RequestSigner and sent
 * through HttpClient, and StrategyResponseHandler passes the result on to the subscriber.
 */
package com.dordavex.gamebox.account;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

final class StrategyRequestOnSubscribe implements Observable.OnSubscribe {

    final int gameId;
    final int pageIndex;

    StrategyRequestOnSubscribe(int gameId, int pageIndex) {
        this.gameId = gameId;
        this.pageIndex = pageIndex;
    }

    @Override
    public void call(Object aSubscriber) {
        fetchStrategies((Subscriber) aSubscriber);
    }

    public void fetchStrategies(Subscriber subscriber) {
        String url = "http://api.sdk.example/Box/Game/Raiders";

        HashMap params = new HashMap();
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.appId);
        // A millisecond timestamp, as a string, gives each request its id.
        params.put("requestId", System.currentTimeMillis() + "");
        params.put("version", AppConfig.version);
        params.put("device", AppConfig.platform);
        params.put("gameId", gameId + "");
        params.put("udid", DeviceInfo.getInstance().getUdid());
        params.put("pageIndex", pageIndex + "");
        // Pages hold 20 articles, and the request asks for the page at pageIndex of that size.
        params.put("pageSize", "20");

        HttpClient.getInstance().request(url, RequestSigner.buildSignedParams(params),
                new StrategyResponseHandler(this, subscriber));
    }

}
