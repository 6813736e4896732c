/*
 * Receives a PayInfo order result and opens PayActivity's pay web view at its payUrl, passing 1000
 * as the first argument. Any error's message is shown through activity.showMessage.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.data.PayInfo;

import rx.Subscriber;

class PayOrderSubscriber extends Subscriber<PayInfo> {
    final PayActivity activity;

    PayOrderSubscriber(PayActivity activity) {
        this.activity = activity;
    }

    public void onOrderResult(PayInfo orderInfo) {
        activity.startPayWebView(1000, orderInfo.payUrl);
    }

    /**
     * Completion needs no work, because the web view was already started in onNext.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showMessage(e.getMessage());
    }

    @Override
    public void onNext(PayInfo orderInfo) {
        onOrderResult(orderInfo);
    }
}
