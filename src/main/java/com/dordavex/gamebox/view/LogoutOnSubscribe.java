/*
 * Sends the account logout request when subscribed. It builds the common app and device fields
 * plus the current user, then signs and posts them. LogoutResponseHandler turns the JSON reply
 * into subscriber events.
 */
package com.dordavex.gamebox.view;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

final class LogoutOnSubscribe implements Observable.OnSubscribe {
    public void requestLogout(Subscriber subscriber) {
        HashMap params = new HashMap();
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.appId);
        // requestId is the current millisecond time as a string.
        params.put("requestId", System.currentTimeMillis() + "");
        params.put("version", AppConfig.version);
        params.put("device", AppConfig.platform);
        params.put("udid", DeviceInfo.getInstance().getUdid());
        // The uid field is filled from getUserName().
        params.put("uid", MyApplication.getInstance().getUserName());
        HttpClient.getInstance().post("http://api.box-service.example/Box/Accounts/LogOut", RequestSigner.buildSignedParams(params), new LogoutResponseHandler(this, subscriber));
    }

    @Override
    public void call(Object subscriber) {
        this.requestLogout((Subscriber) subscriber);
    }
}
