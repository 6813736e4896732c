package com.dordavex.gamebox.account;

import android.content.Intent;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.UserInfo;
import com.dordavex.gamebox.support.CryptoHelper;
import com.dordavex.gamebox.support.PreferenceStore;
import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

class LoginAfterRegisterSubscriber extends Subscriber {
    final RegisterFragment2 fragment;

    LoginAfterRegisterSubscriber(RegisterFragment2 fragment) {
        this.fragment = fragment;
    }

    public void onLoginSuccess(UserInfo userInfo) {
        MyApplication.getInstance().setUserInfo(userInfo);
        ToastUtils.showMessage("注册成功");
        Intent intent = new Intent("login_success");
        MyApplication.getInstance().sendLocalBroadcast(intent);
        PreferenceStore.putPreference("username", RegisterFragment2.mobile);

        try {
            PreferenceStore.putPreference("password", CryptoHelper.encrypt("android", RegisterFragment2.password));
        } catch (Exception e) {
            e.printStackTrace();
        }
        PreferenceStore.putPreference("nickname", RegisterFragment2.nickname);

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
