/*
 * Subscriber for the login that follows a phone registration. For the emitted UserInfo it makes
 * that user current in the application and announces login_success by local broadcast. It then
 * saves the username, encrypted password and nickname taken from PhoneRegisterFragment's static
 * fields, and closes the activity. Errors only show their message as a toast.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.UserInfo;
import com.dordavex.gamebox.support.CryptoHelper;
import com.dordavex.gamebox.support.PreferenceStore;
import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

class LoginAfterRegisterSubscriber extends Subscriber {
    final PhoneRegisterFragment fragment;

    LoginAfterRegisterSubscriber(PhoneRegisterFragment fragment) {
        this.fragment = fragment;
    }

    public void onLoginSuccess(UserInfo userInfo) {
        MyApplication.getInstance().setUserInfo(userInfo);
        ToastUtils.showMessage("注册成功");
        Intent intent = new Intent("login_success");
        MyApplication.getInstance().sendLocalBroadcast(intent);
        PreferenceStore.putPreference("username", PhoneRegisterFragment.mobile);

        // An encryption failure is printed and skipped, so the nickname is still saved and the
        // activity still finishes.
        try {
            PreferenceStore.putPreference("password", CryptoHelper.encrypt("android", PhoneRegisterFragment.password));
        } catch (Exception e) {
            e.printStackTrace();
        }
        PreferenceStore.putPreference("nickname", PhoneRegisterFragment.nickname);

        fragment.getActivity().finish();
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
        onLoginSuccess((UserInfo) o);
    }

}
