/*
 * Counts the get-code button of BindPhoneActivity down from a stream of elapsed seconds, then
 * enables it again and stops listening.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gameinfo.R;

import rx.Subscriber;

/**
 * Counts the bind-phone code button down and enables it again after 60 seconds.
 */
class CountdownSubscriber extends Subscriber {

    final BindPhoneActivity activity;

    CountdownSubscriber(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        updateCountdown((Long) o);
    }

    /**
     * For seconds 0 to 59 it shows the time left (0 shows 60, 59 shows 1); from 60 on it
     * unsubscribes so no further ticks arrive, and restores the button's text and state.
     */
    public void updateCountdown(Long second) {
        if (second < 60) {
            activity.verifyButton.setText((60 - second) + "秒后重新获取");
        } else {
            unsubscribe();
            activity.verifyButton.setEnabled(true);
            activity.verifyButton.setText(R.string.get_verify_code);
        }
    }
}
