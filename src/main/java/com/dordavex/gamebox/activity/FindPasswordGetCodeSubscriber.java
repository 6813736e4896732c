/*
 * Toasts the server message whether sending the code succeeded or failed. Unlike the reset
 * subscriber, it never finishes the activity, so the screen stays open in both cases.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

class FindPasswordGetCodeSubscriber extends Subscriber {

    final FindPasswordActivity activity;

    FindPasswordGetCodeSubscriber(FindPasswordActivity activity) {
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
        showMessage((String) o);
    }

    public void showMessage(String message) {
        ToastUtils.showMessage(message);
    }
}
