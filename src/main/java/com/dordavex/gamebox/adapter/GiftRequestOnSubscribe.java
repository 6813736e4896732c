/*
 * Sends the gift-draw request when subscribed. call builds the parameter map, signs it with
 * RequestSigner and posts it, handing the subscriber to GiftResponseHandler, which emits the
 * result. Every subscription sends a new POST.
 */
package com.dordavex.gamebox.adapter;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

final class GiftRequestOnSubscribe implements Observable.OnSubscribe {
    final int giftId;

    GiftRequestOnSubscribe(int giftId) {
        this.giftId = giftId;
    }

    public void requestGift(Subscriber subscriber) {
        HashMap params = new HashMap();
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.appId);
        // The current time in milliseconds serves as the request id, so each post normally carries
        // a different value.
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("version", AppConfig.version);
        params.put("device", AppConfig.platform);
        params.put("giftId", giftId + "");
        params.put("udid", DeviceInfo.getInstance().getDeviceId());
        // GiftAdapter only starts a draw when getUserInfo() is non-null.
        params.put("uid", MyApplication.getInstance().getUserName());

        HttpClient.getInstance().post("http://api.sdk.example//Box/Game/DrawGift", RequestSigner.buildSignedParams(params), new GiftResponseHandler(this, subscriber));
    }

    @Override
    public void call(Object subscriber) {
        requestGift((Subscriber) subscriber);
    }
}
