/*
 * Completes a bind-on-account login: it stores the returned user, announces the login, saves the
 * password encrypted, and closes BindonAccountActivity.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.UserInfo;
import com.dordavex.gamebox.support.CryptoHelper;
import com.dordavex.gamebox.support.PreferenceStore;
import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

/**
 * Logs on with the account bound on BindonAccountActivity's page.
 */
class BindonAccountLoginSubscriber extends Subscriber {
    final BindonAccountActivity activity;
    final String password;

    BindonAccountLoginSubscriber(BindonAccountActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showMessage(e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        // The user is set before the "login_success" broadcast, so receivers that read the current
        // user see the new account.
        MyApplication.getInstance().setUserInfo((UserInfo) o);
        ToastUtils.showMessage("绑定成功");
        MyApplication.getInstance().sendLocalBroadcast(new Intent("login_success"));
        try {
            // A failure to encrypt or store the password is only printed; the login still counts
            // and the activity still finishes.
            PreferenceStore.putPreference("password", CryptoHelper.encrypt("android", password));
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.finish();
    }
}
