/*
 * Drives the resend countdown on the verify-code button from the Long ticks it receives, and gives
 * the button back once the count runs out.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gameinfo.R;

import rx.Subscriber;

class FindPasswordCountdownSubscriber extends Subscriber {

    final FindPasswordActivity activity;

    FindPasswordCountdownSubscriber(FindPasswordActivity activity) {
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
     * For ticks 0 to 29 the label is built from 30 minus the tick, so tick 0 shows 30 and tick 29
     * shows 1. At tick 30 or later it unsubscribes so no more ticks arrive, re-enables the button
     * and restores its label.
     */
    public void updateCountdown(Long second) {
        if (second < 30) {
            activity.verifyCodeButton.setText((30 - second) + "秒后重新获取");
        } else {
            unsubscribe();
            activity.verifyCodeButton.setEnabled(true);
            activity.verifyCodeButton.setText(R.string.get_verify_code);
        }
    }
}
