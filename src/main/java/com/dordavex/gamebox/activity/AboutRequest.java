/*
 * Builds the parameter map for the About endpoint, signs it and sends it through HttpClient;
 * AboutResponseHandler then turns the reply into a ContactInfo for the subscriber. Each
 * subscription to an Observable built from this OnSubscribe sends a fresh request.
 */
package com.dordavex.gamebox.activity;

import java.util.HashMap;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.data.ContactInfo;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import rx.Observable;
import rx.Subscriber;

final class AboutRequest implements Observable.OnSubscribe<ContactInfo> {

    public AboutRequest() {}

    @Override
    public void call(Subscriber s) {
        requestAbout(s);
    }

    public void requestAbout(final Subscriber s) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.sdkId);
        // Millisecond clock value as a string, so requests made at least a millisecond apart carry
        // different ids; e.g. 1234 becomes "1234".
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("version", AppConfig.version);
        params.put("device", AppConfig.platform);
        params.put("udid", DeviceInfo.getInstance().getUdid());

        AsyncHttpResponseHandler handler = new AboutResponseHandler(this,s);

        HttpClient.getInstance().sendRequest("http://api.sdk.gamehub.example/Box/Accounts/About",
                RequestSigner.buildSignedParamsExcludingCardType(params), handler);
    }
}
