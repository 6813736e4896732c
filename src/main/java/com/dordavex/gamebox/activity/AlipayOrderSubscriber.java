/*
 * Receives a PayParams value from an Observable and starts an Alipay payment through
 * PayActivity.payByAlipay. Errors are shown as a message on the activity.
 */
package com.dordavex.gamebox.activity;

import rx.Subscriber;

import com.dordavex.gamebox.data.PayParams;

/**
 * Receives the order parameters and starts the Alipay payment.
 */
class AlipayOrderSubscriber extends Subscriber {
    final PayActivity activity;

    AlipayOrderSubscriber(PayActivity activity) {
        this.activity = activity;
    }

    public void startAlipay(PayParams payParams) {
        // The fields go out under different local names: billno becomes gameName, callback becomes
        // orderNo, subject becomes title and title becomes amount_tag. The amount comes from the
        // static PayActivity.amount, not from payParams.
        final String gameName = payParams.billno;
        final String orderNo = payParams.callback;
        final String title = payParams.subject;
        final String amount_tag = payParams.title;

        activity.payByAlipay(title, amount_tag, gameName, PayActivity.amount,
                orderNo);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showMessage(e.getMessage());
    }

    @Override
    public void onNext(Object object) {
        // The cast throws ClassCastException if the Observable emits anything other than
        // PayParams.
        PayParams payParams = (PayParams) object;
        startAlipay(payParams);
    }
}
