/*
 * Posts a forum reply when subscribed. The article id and text captured at construction are sent
 * in a signed request with agent, appId, requestId, version, platform, the device udid and the
 * current user name. ReplyResponseHandler reports the outcome to the subscriber.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

final class ReplyOnSubscribe implements Observable.OnSubscribe {
    /**
     * Both fields are fixed per instance and call posts every time, so subscribing twice sends the
     * same reply twice.
     */
    final int articleId;
    final String content;

    ReplyOnSubscribe(int articleId, String content) {
        this.articleId = articleId;
        this.content = content;
    }

    @Override
    public void call(Object o) {
        requestReply((Subscriber) o);
    }

    public void requestReply(Subscriber subscriber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.appId);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("version", AppConfig.version);
        params.put("device", AppConfig.platform);
        params.put("udid", DeviceInfo.getInstance().getUdid());
        // The int becomes text by concatenation, so 42 is sent as "42".
        params.put("articleId", articleId + "");
        params.put("uid", MyApplication.getInstance().getUserName());
        params.put("content", content);

        HttpClient.getInstance().post("http://api.sdk.gamebox.example/Box/Forum/Reply",
                RequestSigner.buildSignedParams(params),
                new ReplyResponseHandler(this, subscriber));
    }
}
