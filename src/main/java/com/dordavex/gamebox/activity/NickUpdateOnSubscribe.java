/*
 * Sends the new nickname to the account-edit endpoint when subscribed and hands the reply to
 * NickUpdateResponseHandler, which signals the subscriber. The request map holds the app and
 * device identifiers, the current user name as uid, a millisecond timestamp as requestId and the
 * nickname. RequestSigner.buildSignedParams then turns the map into the parameters that are
 * posted.
 */
package com.dordavex.gamebox.activity;

import com.loopj.android.http.RequestParams;
import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

final class NickUpdateOnSubscribe implements Observable.OnSubscribe {

    /**
     * Read back by NickUpdateResponseHandler so that the accepted nickname can be stored locally.
     */
    final String nickname;

    NickUpdateOnSubscribe(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public void call(Object o) {
        updateNick((Subscriber) o);
    }

    public void updateNick(final Subscriber subscriber) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.appId);
        // The timestamp is taken at each subscription, so subscribing again sends a new requestId
        // value.
        params.put("requestId", System.currentTimeMillis() + "");
        params.put("version", AppConfig.version);
        params.put("device", AppConfig.platform);
        params.put("udid", DeviceInfo.getInstance().getUdid());
        params.put("uid", MyApplication.getInstance().getUserName());
        params.put("nickname", nickname);

        String url = "https://api.gamebox.example/Box/Accounts/EditMemberInfo";
        RequestParams requestParams = RequestSigner.buildSignedParams(params);

        HttpClient.getInstance().post(url, requestParams, new NickUpdateResponseHandler(this, subscriber));

    }
}
