/*
 * Runs the category request when subscribed. It builds the common request parameters, signs them
 * with RequestSigner and sends them through HttpClient, and CategoryResponseHandler passes the
 * outcome on to the subscriber.
 */
package com.dordavex.gamebox.account;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

final class CategoryRequestOnSubscribe implements Observable.OnSubscribe {

    @Override
    public void call(Object aSubscriber) {
        fetchCategories((Subscriber) aSubscriber);
    }

    public void fetchCategories(Subscriber subscriber) {
        String url = "http://api.sdk.example/Box/Index/Category";

        HashMap params = new HashMap();
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.appId);
        // The current time in milliseconds, as a string, serves as the id of this request.
        params.put("requestId", System.currentTimeMillis() + "");
        params.put("version", AppConfig.version);
        params.put("device", AppConfig.platform);
        params.put("udid", DeviceInfo.getInstance().getUdid());

        // The call returns without emitting anything; all notifications come later from the
        // handler.
        HttpClient.getInstance().request(url, RequestSigner.buildSignedParams(params),
                new CategoryResponseHandler(this, subscriber));
    }

}
