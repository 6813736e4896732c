/*
 * Reports the selected mail to the UserEmailLog endpoint for the logged-in user, and
 * UserEmailLogResponseHandler emits the server's Msg. The request carries the same fields as
 * EmailInfoRequest plus emailId, signed with RequestSigner.buildSignedParams.
 */
package com.dordavex.gamebox.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

final class UserEmailLogRequest implements Observable.OnSubscribe<String> {

    public UserEmailLogRequest() {}

    @Override
    public void call(Subscriber s) {
        requestUserEmailLog(s);
    }

    public void requestUserEmailLog(final Subscriber s) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.appId);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("version", AppConfig.version);
        params.put("device", AppConfig.platform);
        params.put("udid", DeviceInfo.getInstance().getUdid());
        params.put("uid", MyApplication.getInstance().getUid());
        // Read from the static MailActivity.selectedMailId, which MailItemClickListener sets on
        // tap. If this runs before any tap, whatever value the field already holds is sent; e.g.
        // id 42 becomes "42".
        params.put("emailId", "" + MailActivity.selectedMailId);

        AsyncHttpResponseHandler userEmailLogHandler = new UserEmailLogResponseHandler(this,s);

        HttpClient.getInstance().sendRequest("http://api.sdk.gamehub.example/Box/Accounts/UserEmailLog",
                RequestSigner.buildSignedParams(params), userEmailLogHandler);

    }
}
