/*
 * Observable source that sends an account registration request with device details and with the
 * username and password kept in RegisterFragment's static fields. Those fields must be set before
 * subscribing, because they are read when the request is built, not when the Observable is
 * created. The parameters are signed before the shared HTTP client sends them, and
 * SimpleResponseHandler gets the subscriber for the reply.
 */
package com.dordavex.gamebox.account;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

final class RegisterOnSubscribe implements Observable.OnSubscribe {
    public void subscribeRegister(Subscriber subscriber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.appId);
        params.put("requestId", System.currentTimeMillis() + "");
        params.put("version", AppConfig.version);
        params.put("device", "2");
        params.put("systemInfo", DeviceInfo.getInstance().getSystemInfo());
        params.put("imeiId", DeviceInfo.getInstance().getImei());
        params.put("userName", RegisterFragment.savedUsername);
        params.put("password", RegisterFragment.savedPassword);
        // The same saved password fills both password and repassword.
        params.put("repassword", RegisterFragment.savedPassword);
        String url = "https://api.service.example/Box/Accounts/Register";
        params = RequestSigner.buildSignedParams(params);
        HttpClient.getInstance().request(url, params, new SimpleResponseHandler(this, subscriber));
    }

    @Override
    public void call(Object o) {
        subscribeRegister((Subscriber) o);
    }
}
