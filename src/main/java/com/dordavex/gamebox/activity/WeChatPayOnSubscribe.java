/*
 * Builds and posts a WeChat payment order whenever it is subscribed. call casts the raw subscriber
 * and hands it to requestPayment, which fills the same parameter map the quick-pay request uses.
 * The map is signed with buildSignedParamsExcludingCardType and posted to the WeChatPay endpoint.
 * WeChatPayResponseHandler turns the reply into a PayInfo for the subscriber.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

final class WeChatPayOnSubscribe implements Observable.OnSubscribe {

    @Override
    public void call(Object o) {
        requestPayment((Subscriber) o);
    }

    /**
     * PayActivity.toAccount and PayActivity.amount are static and read at subscription time, so
     * they must be set before subscribing. appId, serverId and subject all carry AppConfig.sdkId,
     * and the remaining order fields are empty strings.
     */
    public void requestPayment(Subscriber subscriber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.sdkId);
        // A millisecond timestamp as text, so calls within one millisecond share a requestId.
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("toaccount", PayActivity.toAccount);
        params.put("uid", MyApplication.getInstance().getUserName());
        params.put("amount", PayActivity.amount);
        params.put("serverId", AppConfig.sdkId);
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

        HttpClient.getInstance().post("http://api.sdk.gamebox.example/Box/Payment/WeChatPay",
                RequestSigner.buildSignedParamsExcludingCardType(params),
                new WeChatPayResponseHandler(this, subscriber));
    }
}
