/*
 * Receives a trade number string from an Observable and opens PayActivity's payment web view with
 * code 1000 and that number. Errors are shown as a message on the activity.
 */
package com.dordavex.gamebox.activity;

import rx.Subscriber;

/**
 * Passes the received result to PayActivity with code 1000.
 */
class PayResultSubscriber extends Subscriber {
    final PayActivity activity;

    PayResultSubscriber(PayActivity activity) {
        this.activity = activity;
    }

    public void showPayResult(String tradeNo) {
        activity.startPayWebView(1000, tradeNo);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showMessage(e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        // The cast throws ClassCastException if the Observable emits anything other than a String.
        showPayResult((String) o);
    }
}
