/*
 * Asks the GetOpenImage endpoint for an ImageInfo and routes the reply through
 * OpenImageResponseHandler. It sends the same device and version fields as AboutRequest, with
 * AppConfig.sdkId as appId, and signs with RequestSigner.buildSignedParamsExcludingCardType. It
 * carries no user id.
 */
package com.dordavex.gamebox.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.data.ImageInfo;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

final class OpenImageRequest implements Observable.OnSubscribe<ImageInfo> {

    public OpenImageRequest() {}

    @Override
    public void call(Subscriber s) {
        requestOpenImage(s);
    }

    public void requestOpenImage(final Subscriber s) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.sdkId);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("version", AppConfig.version);
        params.put("device", AppConfig.platform);
        params.put("udid", DeviceInfo.getInstance().getUdid());

        AsyncHttpResponseHandler handler = new OpenImageResponseHandler(this,s);

        // Each subscription sends a new request, and nothing is kept between calls.
        HttpClient.getInstance().sendRequest("http://api.sdk.gamehub.example/Box/Accounts/GetOpenImage",
                RequestSigner.buildSignedParamsExcludingCardType(params), handler);

    }
}
