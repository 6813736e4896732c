/*
 * Handles the nickname update stream for SetNickActivity. A successful item shows a success toast,
 * sends the login_success, refresh_data and shoppoint_iv local broadcasts, and then finishes the
 * activity. An error prints its stack trace and toasts its message.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

class NickSaveSubscriber extends Subscriber {

    private final SetNickActivity activity;

    NickSaveSubscriber(SetNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        onNickSaved((String) o);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // The message is the server's Msg text when NickUpdateResponseHandler gets Result false,
        // or the transport exception's message otherwise.
        ToastUtils.showMessage(e.getMessage());
    }

    public void onNickSaved(String msg) {
        ToastUtils.showMessage("修改成功");
        MyApplication.getInstance().sendLocalBroadcast(new Intent("login_success"));
        MyApplication.getInstance().sendLocalBroadcast(new Intent("refresh_data"));
        MyApplication.getInstance().sendLocalBroadcast(new Intent("shoppoint_iv"));
        activity.finish();
    }
}
