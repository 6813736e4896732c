/*
 * Shows the reset result as a toast. On success it also finishes the activity, while an error only
 * toasts its message and leaves the screen open for another try.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

class FindPasswordSubscriber extends Subscriber {

    final FindPasswordActivity activity;

    FindPasswordSubscriber(FindPasswordActivity activity) {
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
        showMessageAndFinish((String) o);
    }

    public void showMessageAndFinish(String message) {
        ToastUtils.showMessage(message);
        activity.finish();
    }
}
