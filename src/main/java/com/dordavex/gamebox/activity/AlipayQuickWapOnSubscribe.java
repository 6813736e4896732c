/*
 * Requests a quick-wap payment link for the current user when subscribed. call passes the
 * subscriber to fetchAlipayQuickWap. That method builds a signed form from config, the signed-in
 * user name and PayActivity's static toAccount and amount, and AlipayQuickWapResponseHandler then
 * emits the PayUrl string or an error.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.MyApplication;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

/**
 * Async task for Alipay.
 */
final class AlipayQuickWapOnSubscribe implements Observable.OnSubscribe {
    public void fetchAlipayQuickWap(Subscriber subscriber) {
        MyApplication myApplication = MyApplication.getInstance();
        String url = "http://api.sdk.example/Box/Payment/AlipayQuickWap";
        HashMap<String, String> params = new HashMap<>();
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.sdkId);
        params.put("requestId", "" + System.currentTimeMillis());
        // toAccount and amount are static fields on PayActivity, so they must be set before
        // subscribing. The request reads whatever values they hold at that moment.
        params.put("toaccount", PayActivity.toAccount);
        params.put("uid", myApplication.getUserName());
        params.put("amount", PayActivity.amount);
        // serverId and subject both take AppConfig.sdkId, the same value sent as appId.
        params.put("serverId", AppConfig.sdkId);
        // The fields from here down are always sent, each as an empty string.
        params.put("isTest", "");
        params.put("extraInfo", "");
        params.put("orderType", "");
        params.put("subject", AppConfig.sdkId);
        params.put("billno", "");
        params.put("gameuid", "");
        params.put("productname", "");
        params.put("roleid", "");
        params.put("rolelevel", "");
        params.put("gamename", "");

        HttpClient httpClient = HttpClient.getInstance();
        httpClient.post(url, RequestSigner.buildSignedParamsExcludingCardType(params), new AlipayQuickWapResponseHandler(this, subscriber));
    }

    @Override
    public void call(Object o) {
        fetchAlipayQuickWap((Subscriber) o);
    }

}
