/*
 * Shows the outcome of a password change as a toast. On success it shows the server message and
 * closes the activity, and on failure it shows the error message and leaves the activity open.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

class ChangePasswordSubscriber extends Subscriber {

    final ChangePasswordActivity activity;

    ChangePasswordSubscriber(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.showMessage(e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        showResultAndFinish((String) o);
    }

    public void showResultAndFinish(String s) {
        ToastUtils.showMessage(s);
        activity.finish();
    }
}
