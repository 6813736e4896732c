/*
 * Subscriber that toasts each emitted string, or the error's message on failure. Completion does
 * nothing.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

/**
 * Shows the bind-phone code request's message, on success and on failure.
 */
class ToastSubscriber extends Subscriber {

    final BindPhoneActivity activity;

    ToastSubscriber(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showMessage(e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        // Emissions must be Strings; any other type fails the cast.
        ToastUtils.showMessage((String) o);
    }
}
