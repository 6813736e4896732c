/*
 * Binds a phone number to the logged-in account using the SMS code sent to it. When subscribed to,
 * it builds the request parameters from app config, device id, user name, number and code, signs
 * them with RequestSigner, and posts them; BoundPhoneResponseHandler turns the reply into
 * onNext/onError calls on the same subscriber. It is expected to run after
 * GetCodeBoundPhoneRequest has sent the code.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * Binds the phone number to the logged-in account with the SMS code sent to it.
 */
final class BoundPhoneRequest implements Observable.OnSubscribe {

    final String mobile;
    final String code;

    BoundPhoneRequest(String mobile, String code) {
        this.mobile = mobile;
        this.code = code;
    }

    @Override
    public void call(Object o) {
        // Observable.create calls this once per subscription, so each subscribe sends one request.
        execute((Subscriber) o);
    }

    public void execute(Subscriber subscriber) {
        Map<String, String> args = new HashMap<>();
        args.put("ver", AppConfig.agent);
        args.put("appId", AppConfig.appId);
        // The current time in milliseconds gives each request a new id.
        args.put("requestId", System.currentTimeMillis() + "");
        args.put("version", AppConfig.version);
        args.put("device", AppConfig.platform);
        args.put("udid", DeviceInfo.getInstance().getUdid());
        // The logged-in user name identifies the account to bind to.
        args.put("uid", MyApplication.getInstance().getUserName());
        args.put("mobile", mobile);
        args.put("code", code);

        HttpClient client = HttpClient.getInstance();
        // The handler keeps this request so it can store the bound number on success.
        client.post("http://api.sdk.example/Box/Accounts/BoundPhone",
                RequestSigner.buildSignedParams(args),
                new BoundPhoneResponseHandler(this, subscriber));
    }
}
