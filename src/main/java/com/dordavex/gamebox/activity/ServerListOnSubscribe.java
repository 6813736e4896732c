/*
 * Fetches one 20-item page of the open-server game list when subscribed. call passes the
 * subscriber to fetchServerList, which posts a signed request with config values, the device udid
 * and the page index. ServerListResponseHandler then emits the parsed list.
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
 * Async task for open server list.
 */
final class ServerListOnSubscribe implements Observable.OnSubscribe {
    /**
     * The page index is fixed per instance, so loading another page needs a new instance.
     */
    final int pageIndex;

    ServerListOnSubscribe(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void fetchServerList(Subscriber subscriber) {
        String url = "http://api.sdk.example/Box/Game/ServerList";
        HashMap<String, String> params = new HashMap<>();
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.appId);
        // The request id is the current time in milliseconds, written as a decimal string.
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("version", AppConfig.version);
        params.put("device", AppConfig.platform);
        params.put("udid", DeviceInfo.getInstance().getUdid());
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "20");

        HttpClient httpClient = HttpClient.getInstance();
        httpClient.post(url, RequestSigner.buildSignedParams(params), new ServerListResponseHandler(this, subscriber));
    }

    @Override
    public void call(Object o) {
        fetchServerList((Subscriber) o);
    }
}
