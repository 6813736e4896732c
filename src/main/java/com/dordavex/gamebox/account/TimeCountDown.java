/*
 * Minute-by-minute countdown for ShopTimerFragment. Each one-minute run shows the remaining
 * seconds, and onFinish takes one minute off the fragment's hours and minutes, then restarts
 * through owner.countDown.
 */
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
        // Example: 1:00 becomes 1:-1, so hours drop to 0 and minutes wrap to 59 before the
        // restart.
        if (owner.minutes < 0) {
            owner.hours--;
            owner.hoursText.setText(owner.hours + "");
            owner.minutes = 59;
            owner.minutesText.setText(owner.minutes + "");
            // Example: 0:00 becomes 0:-1 and then hours -1, so both are set to 0 and the timer is
            // left stopped.
            if (owner.hours < 0) {
                // 已到 0 时 0 分：停在 0:0，不再重启
                owner.hours = owner.minutes = 0;
                owner.hoursText.setText("0");
                owner.minutesText.setText("0");
                return;
            }
        }
        owner.countDown.start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59,400 ms left shows 59.
        owner.secondsText.setText(millisUntilFinished / 1000 + "");

    }
}
