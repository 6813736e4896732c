/*
 * Handles a successful daily-login call for MainActivity. It stores the returned UserInfo in
 * MyApplication and shows the +15 points toast when ad_dialog_showtime is not today. It then sends
 * a login_success local broadcast. Errors are dropped silently.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.UserInfo;
import com.dordavex.gamebox.support.DateUtil;
import com.dordavex.gamebox.support.PreferenceStore;
import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

class RewardLoginSubscriber extends Subscriber { // 每日登录奖励赠送积分
    final MainActivity activity;

    RewardLoginSubscriber(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void onNext(Object o) { // success
        handleLoginReward((UserInfo)o);
    }

    @Override
    public void onCompleted() {}

    @Override
    public void onError(Throwable e) {} // ignore

    private void handleLoginReward(UserInfo info) {
        MyApplication.getInstance().setUserInfo(info);
        // Cast to Long, so the value stored under this key must be a Long; 0 is the fallback when
        // the key is absent. This subscriber only reads the key and never writes it.
        long lastReqTime = (Long) PreferenceStore.getPreference("ad_dialog_showtime", 0l);
        if (!DateUtil.isToday(lastReqTime)) {
            ToastUtils.showMessage("每日登录奖励 +15积分");
        }
        Intent intent = new Intent("login_success");
        MyApplication.getInstance().sendLocalBroadcast(intent);
    }
}
