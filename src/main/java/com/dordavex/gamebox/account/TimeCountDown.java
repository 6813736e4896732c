package com.dordavex.gamebox.account;

import android.os.CountDownTimer;

class TimeCountDown extends CountDownTimer {
    final ShopTimerFragment owner;

    public TimeCountDown(ShopTimerFragment owner, long millisInFuture, long countDownInterval) {
        // 参数依次为总时长,和计时的时间间隔
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.minutes--;
        owner.minutesText.setText(owner.minutes + "");
        if (owner.minutes < 0) {
            owner.hours--;
            owner.hoursText.setText(owner.hours + "");
            owner.minutes = 59;
            owner.minutesText.setText(owner.minutes + "");
            if (owner.hours < 0) {
                owner.countDown.onFinish();
            }
        }
        owner.countDown.start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.secondsText.setText(millisUntilFinished / 1000 + "");

    }
}
