/*
 * On receiving a trade number string, saves it through PayActivity.saveOrderInfo and then calls
 * finishPayment, in that order. Errors are shown through showMessage.
 */
package com.dordavex.gamebox.activity;

import rx.Subscriber;

/**
 * Hands the received string to PayActivity and continues the payment flow.
 */
class PaySuccessSubscriber extends Subscriber {
    final PayActivity activity;

    PaySuccessSubscriber(PayActivity activity) {
        this.activity = activity;
    }

    public void handlePaymentSuccess(String result) {
        activity.saveOrderInfo(result);
        activity.finishPayment();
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
        final String tradeNo = (String) o;
        handlePaymentSuccess(tradeNo);
    }
}
