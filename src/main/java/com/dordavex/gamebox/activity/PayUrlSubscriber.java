/*
 * Opens PayActivity's pay web view for a payment URL emitted as a plain String, passing 1000 as
 * the first argument, and shows the message of any error.
 */
package com.dordavex.gamebox.activity;

import rx.Subscriber;

class PayUrlSubscriber extends Subscriber<String> {
    final PayActivity activity;

    PayUrlSubscriber(PayActivity activity) {
        this.activity = activity;
    }

    public void onPayUrl(String payUrl) {
        activity.startPayWebView(1000, payUrl);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showMessage(e.getMessage());
    }

    @Override
    public void onNext(String payUrl) {
        onPayUrl(payUrl);
    }
}
