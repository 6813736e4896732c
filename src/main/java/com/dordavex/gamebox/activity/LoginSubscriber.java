/*
 * Handles the login stream of LoginActivity: it stores the user, shows a welcome or daily-points
 * toast, broadcasts the login and closes the screen; a failure only shows its message.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.UserInfo;
import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

class LoginSubscriber extends Subscriber {
    final LoginActivity activity;

    LoginSubscriber(LoginActivity act) {
        this.activity = act;
    }

    @Override
    public void onNext(Object o) { // success
        handleLoginResult((UserInfo)o);
    }

    @Override
    public void onCompleted() {}

    @Override
    public void onError(Throwable e) { // fail
        ToastUtils.showMessage(e.getMessage());
    }

    private void handleLoginResult(UserInfo info) {
        MyApplication.getInstance().setUserInfo(info);
        // A non-zero gainPoint shows the points earned for today's login, for example 5 gives the
        // reward message with 5; zero shows the plain success message.
        if (info.gainPoint != 0) {
            ToastUtils.showMessage("每天登陆奖励积分" + info.gainPoint);
        } else {
            ToastUtils.showMessage("登录成功");
        }
        Intent intent = new Intent();
        // The user is stored before this broadcast, so receivers see the new login.
        intent.setAction("login_success");
        MyApplication.getInstance().sendLocalBroadcast(intent);
        activity.finish();
    }
}
