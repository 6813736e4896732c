/*
 * Uploads the avatar file chosen in SetFaceImgActivity to the account-edit endpoint on
 * subscription. It builds the signed base parameters (app and device identifiers, uid and a
 * timestamp requestId) and then attaches SetFaceImgActivity.avatarFile under the avtar key. It
 * posts with UploadFaceResponseHandler, which reports to the subscriber.
 */
package com.dordavex.gamebox.activity;

import com.loopj.android.http.RequestParams;
import com.dordavex.gamebox.AppConfig;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.support.DeviceInfo;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.RequestSigner;
import com.dordavex.gamebox.view.ToastUtils;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

final class UploadFaceOnSubscribe implements Observable.OnSubscribe {

    @Override
    public void call(Object o) {
        uploadFace((Subscriber) o);
    }

    public void uploadFace(final Subscriber subscriber) {

        Map<String, String> params = new HashMap<>();
        params.put("ver", AppConfig.agent);
        params.put("appId", AppConfig.appId);
        params.put("requestId", System.currentTimeMillis() + "");
        params.put("version", AppConfig.version);
        params.put("device", AppConfig.platform);
        params.put("udid", DeviceInfo.getInstance().getUdid());
        params.put("uid", MyApplication.getInstance().getUserName());

        RequestParams requestParams = RequestSigner.buildSignedParams(params);
        // The file is added after signing, so only the text parameters in the map pass through
        // RequestSigner.
        try {
            requestParams.put("avtar", SetFaceImgActivity.avatarFile);
        } catch (FileNotFoundException e) {
            ToastUtils.showMessage("请重新选择头像");
            subscriber.onError(e);
            return;
        }

        String url = "https://api.gamebox.example/Box/Accounts/EditMemberInfo";

        HttpClient.getInstance().post(url, requestParams, new UploadFaceResponseHandler(this, subscriber));
    }
}
