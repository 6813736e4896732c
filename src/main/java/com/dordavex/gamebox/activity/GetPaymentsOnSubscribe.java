/*
 * Fetches the payment configuration when subscribed. requestPayments sends a signed request with
 * agent, appId, a millisecond requestId and version, and GetPaymentsResponseHandler turns the
 * reply into a PaymentConfig for the subscriber.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

final class GetPaymentsOnSubscribe implements Observable.OnSubscribe {

    @Override
    public void call(Object o) {
        requestPayments((Subscriber) o);
    }

    /**
     * Unlike the order requests, this uses AppConfig.appId and the plain buildSignedParams signer.
     */
    public void requestPayments(Subscriber subscriber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.appId);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("version", AppConfig.version);

        HttpClient.getInstance().post("http://api.sdk.gamebox.example/Box/Payment/GetPayments",
                RequestSigner.buildSignedParams(params),
                new GetPaymentsResponseHandler(this, subscriber));
    }
}
