/*
 * Observable source for the phone registration call. On subscription it posts a signed parameter
 * map built from app config, the device system info and IMEI, and the mobile, password, nickname
 * and code that RegisterClickListener stored in PhoneRegisterFragment's static fields.
 * RegisterCallback reports the outcome.
 */
package com.dordavex.gamebox.account;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.data.Placeholder;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;

import rx.Subscriber;

final class RegisterSource implements rx.Observable.OnSubscribe<Placeholder> {
    @Override
    public void call(Subscriber<? super Placeholder> subscriber) {
        requestRegister(subscriber);
    }

    public void requestRegister(Subscriber<? super Placeholder> subscriber) {
        String url = "https://api.sdk.boxservice.example/Box/Accounts/Register";
        HashMap<String, String> map = new HashMap<>();
        map.put("ver", AppConfig.agent);
        map.put("appId", AppConfig.appId);
        map.put("requestId", System.currentTimeMillis() + "");
        map.put("version", AppConfig.version);
        map.put("device", "2"); //platform
        map.put("systemInfo", DeviceInfo.getInstance().getSystemInfo());
        map.put("imeiId", DeviceInfo.getInstance().getImei());
        // These static values are read at subscription time, so they must be set before
        // subscribing; a later click overwrites them for the next request.
        map.put("mobile", PhoneRegisterFragment.mobile);
        map.put("password", PhoneRegisterFragment.password);
        map.put("nickname", PhoneRegisterFragment.nickname);
        map.put("code", PhoneRegisterFragment.code);
        HttpClient.getInstance().post(url, RequestSigner.buildSignedParams(map), new RegisterCallback(this, subscriber));
    }
}
