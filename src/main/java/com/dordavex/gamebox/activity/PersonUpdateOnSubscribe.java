/*
 * Posts edited personal details to the account-edit endpoint when subscribed and lets
 * PersonUpdateResponseHandler signal the result. The values captured at construction are added to
 * a map together with the app and device identifiers, the current user name as uid and a
 * millisecond timestamp as requestId. RequestSigner.buildSignedParams then produces the parameters
 * that are posted.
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

final class PersonUpdateOnSubscribe implements Observable.OnSubscribe {

    /**
     * These final fields are read back by PersonUpdateResponseHandler, which updates local
     * preferences after the server accepts.
     */
    final String email;

    final String trueName;

    final String idCard;

    final String address;

    final String sex;

    PersonUpdateOnSubscribe(String email, String trueName, String idCard, String address, String sex) {
        this.email = email;
        this.trueName = trueName;
        this.idCard = idCard;
        this.address = address;
        this.sex = sex;
    }

    @Override
    public void call(Object o) {
        updatePerson((Subscriber) o);
    }

    public void updatePerson(final Subscriber subscriber) {
        Map<String, String> params = new HashMap<>();
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.appId);
        // The timestamp is read at subscription time, so each new subscription sends a different
        // requestId.
        params.put("requestId", System.currentTimeMillis() + "");
        params.put("version", AppConfig.version);
        params.put("device", AppConfig.platform);
        params.put("udid", DeviceInfo.getInstance().getUdid());
        params.put("uid", MyApplication.getInstance().getUserName());
        params.put("email", email);
        params.put("truename", trueName);
        params.put("idcard", idCard);
        params.put("address", address);
        // The string concatenation turns a null sex into the text "null" rather than leaving the
        // map entry null.
        params.put("sex", sex + "");

        String url = "https://api.gamebox.example/Box/Accounts/EditMemberInfo";
        RequestParams requestParams = RequestSigner.buildSignedParams(params);

        HttpClient.getInstance().post(url, requestParams, new PersonUpdateResponseHandler(this, subscriber));
    }
}
