/*
 * Builds and posts the change-password call when an RxJava subscriber subscribes. call hands the
 * subscriber to execute, which gathers app, device and user fields plus the three passwords into a
 * map, signs it with RequestSigner and posts it asynchronously. ChangePasswordResponseHandler
 * receives both this request and the subscriber, so the outcome reaches the subscriber later from
 * the HTTP callback, not from call.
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

final class ChangePasswordRequest implements Observable.OnSubscribe {

    final String password;
    final String newPassword;
    final String confirmPassword;

    ChangePasswordRequest(String password, String newPassword, String confirmPassword) {
        this.password = password;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }

    @Override
    public void call(Object o) {
        execute((Subscriber) o);
    }

    public void execute(Subscriber subscriber) {
        Map<String, String> args = new HashMap<>();
        args.put("ver", AppConfig.agent);
        args.put("appId", AppConfig.appId);
        // The current time in milliseconds, as a decimal string, gives calls made at least a
        // millisecond apart distinct requestId values.
        args.put("requestId", System.currentTimeMillis() + "");
        args.put("version", AppConfig.version);
        args.put("device", AppConfig.platform);
        args.put("udid", DeviceInfo.getInstance().getUdid());
        args.put("uid", MyApplication.getInstance().getUserName());
        args.put("password", password);
        args.put("newPassword", newPassword);
        args.put("confirmPassword", confirmPassword);

        HttpClient client = HttpClient.getInstance();
        client.post("https://api.sdk.example/Box/Accounts/ChangePassword",
                RequestSigner.buildSignedParams(args),
                new ChangePasswordResponseHandler(this, subscriber));
    }
}
