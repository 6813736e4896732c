/*
 * Sends the game search request for the given keyword when subscribed and routes the reply to
 * SearchResponseHandler, which emits a GameInfo list to the same subscriber. No paging parameters
 * are sent, so one request yields the whole result list the server returns.
 */
package com.dordavex.gamebox.account;

import java.util.HashMap;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import rx.Observable;
import rx.Subscriber;

final class SearchOnSubscribe implements Observable.OnSubscribe
{

    final String keyword;

    SearchOnSubscribe(String keyword) {
        this.keyword = keyword;
    }

    public void requestSearch(Subscriber subscriber)
    {
        HashMap params = new HashMap();
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.appId);
        // A millisecond timestamp, so repeated searches made in different milliseconds carry
        // different request ids.
        params.put("requestId", System.currentTimeMillis() + "");
        params.put("version", AppConfig.version);
        params.put("device", AppConfig.platform);
        params.put("udid", DeviceInfo.getInstance().getUdid());
        params.put("keywords", keyword);

        HttpClient client = HttpClient.getInstance();
        client.request("http://backend.example/Box/Game/GameList",
                RequestSigner.buildSignedParams(params), new SearchResponseHandler(this, subscriber));
    }

    @Override
    public void call(Object subscriber) {
        requestSearch((Subscriber) subscriber);
    }

}
