/*
 * Requests an SMS verification code for the number held in PhoneRegisterFragment.mobile and routes
 * the reply to SmsCodeResponseHandler, which emits the server's message to the subscriber. The
 * class holds no state of its own.
 */
package com.dordavex.gamebox.account;

import java.util.HashMap;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import rx.Observable;
import rx.Subscriber;

final class SmsCodeOnSubscribe implements Observable.OnSubscribe
{
    public void requestSmsCode(Subscriber subscriber)
    {
        HashMap params = new HashMap();
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.appId);
        params.put("requestId", System.currentTimeMillis() + "");
        params.put("version", AppConfig.version);
        // The device value is a fixed string here, where the other requests use
        // AppConfig.platform.
        params.put("device", "2");
        params.put("udid", DeviceInfo.getInstance().getUdid());
        // Read when the subscriber subscribes, so the static field must hold the number by then. A
        // later change does not affect a request already sent.
        params.put("mobile", PhoneRegisterFragment.mobile);

        HttpClient client = HttpClient.getInstance();
        client.request("https://backend.example/Box/Accounts/GetCode",
                RequestSigner.buildSignedParams(params), new SmsCodeResponseHandler(this, subscriber));
    }

    @Override
    public void call(Object subscriber) {
        requestSmsCode((Subscriber) subscriber);
    }

}
