/*
 * Shows the prize name from opening the daily gift box in pointsText. It then sends a local
 * broadcast with the shoppoint_iv action so receivers elsewhere can react.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.PrizeInfo;
import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

class GiftOpenSubscriber extends Subscriber {

    final GiftOpenActivity activity;

    GiftOpenSubscriber(GiftOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Every error, including network failures, shows the same fixed message, and the
        // throwable's own message only goes to the stack trace log.
        e.printStackTrace();
        ToastUtils.showMessage("您今天已打开过每日礼盒，请明天再来");
    }

    @Override
    public void onNext(Object o) {
        showPrize((PrizeInfo) o);
    }

    public void showPrize(PrizeInfo prize) {
        activity.pointsText.setText(prize.prizeName);
        Intent intent = new Intent();
        intent.setAction("shoppoint_iv");
        MyApplication.getInstance().sendLocalBroadcast(intent);
    }
}
