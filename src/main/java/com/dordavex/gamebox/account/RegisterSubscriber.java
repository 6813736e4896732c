/*
 * Handles the result of a registration. Errors are shown as a toast. A UserInfo result is stored
 * on the application, announced with a local login_success broadcast and saved as a username and
 * an encrypted password, and then the hosting activity is closed.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.UserInfo;
import com.dordavex.gamebox.support.CryptoHelper;
import com.dordavex.gamebox.support.PreferenceStore;
import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

class RegisterSubscriber extends Subscriber {

    final RegisterFragment fragment;

    RegisterSubscriber(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Only the exception's message is shown to the user.
        ToastUtils.showMessage(e.getMessage());
    }

    @Override
    public void onNext(Object data) {
        saveUserAndFinish((UserInfo) data);
    }

    /**
     * The username and password come from static fields of RegisterFragment, so those must be set
     * before this runs. If encryption throws, the stack trace is printed and no password is
     * stored, but the activity still finishes.
     */
    public void saveUserAndFinish(UserInfo data) {
        MyApplication.getInstance().setUserInfo(data);

        ToastUtils.showMessage("注册成功");

        // 发送 login_success 广播
        Intent intent = new Intent("login_success");
        MyApplication.getInstance().sendLocalBroadcast(intent);

        // 持久化账号和加密后的密码
        PreferenceStore.put("username", RegisterFragment.savedUsername);
        try {
            String encryptedPassword = CryptoHelper.encrypt("android",
                    RegisterFragment.savedPassword);
            PreferenceStore.put("password", encryptedPassword);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 关闭窗口
        this.fragment.getActivity().finish();
    }

}
