/*
 * Builds the parameters for one page of the signed-in user's account exchange log and sends them
 * through the shared HttpClient when an Rx subscriber subscribes. The reply goes to
 * ExchangeLogResponseHandler, which emits the parsed records to that same subscriber. Each
 * subscription sends a new request.
 */
package com.dordavex.gamebox.account;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

final class ExchangeLogOnSubscribe implements Observable.OnSubscribe
{

    final int pageIndex;

    ExchangeLogOnSubscribe(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Runs whenever the Observable is subscribed. The uid is read from MyApplication at that
     * moment, so it is the user signed in at subscription time, not at construction.
     */
    public void requestExchangeLog(Subscriber subscriber)
    {
        HashMap params = new HashMap();
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.appId);
        // The requestId is the current time in milliseconds, so requests made in different
        // milliseconds carry different ids.
        params.put("requestId", System.currentTimeMillis() + "");
        params.put("version", AppConfig.version);
        params.put("device", AppConfig.platform);
        params.put("udid", DeviceInfo.getInstance().getUdid());
        params.put("uid", MyApplication.getInstance().getUserName());
        params.put("pageIndex", pageIndex + "");

        HttpClient client = HttpClient.getInstance();
        // The map is passed to RequestSigner.buildSignedParams, and its return value is what is
        // sent.
        client.request("http://backend.example/Box/Accounts/AccountLog",
                RequestSigner.buildSignedParams(params), new ExchangeLogResponseHandler(this, subscriber));

    }

    @Override
    public void call(Object subscriber) {
        requestExchangeLog((Subscriber) subscriber);
    }

}
