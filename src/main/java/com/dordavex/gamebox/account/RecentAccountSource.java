/*
 * Observable source for the recent-account counts of the current user. On subscription it builds
 * the same signed parameter map as the point-page request and posts it, and RecentAccountCallback
 * delivers the result.
 */
package com.dordavex.gamebox.account;

import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.AccountCounts;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;

import rx.Subscriber;

final class RecentAccountSource implements rx.Observable.OnSubscribe<AccountCounts> {
    @Override
    public void call(Subscriber<? super AccountCounts> subscriber) {
        fetchRecentAccount(subscriber);
    }

    public void fetchRecentAccount(Subscriber<? super AccountCounts> subscriber) {
        String url = "https://api.sdk.boxservice.example/Box/Accounts/GetAccountRencend";

        HashMap<String, String> map = new HashMap<>();
        // With an empty user name nothing is sent, and the subscriber receives neither an item, an
        // error nor completion, so a logged-out subscription stays silent.
        if (MyApplication.getInstance().getUserName().equals("")) {
            return;
        } else {
            map.put("ver", AppConfig.agent);
            map.put("appId", AppConfig.appId);
            map.put("requestId", System.currentTimeMillis() + "");
            map.put("version", AppConfig.version);
            map.put("device", AppConfig.platform);
            map.put("udid", DeviceInfo.getInstance().getUdid());
            map.put("uid", MyApplication.getInstance().getUserName());

            HttpClient.getInstance().post(url, RequestSigner.buildSignedParams(map), new RecentAccountCallback(this, subscriber));
        }
    }
}
