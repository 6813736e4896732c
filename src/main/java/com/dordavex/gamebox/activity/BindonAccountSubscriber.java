/*
 * Hands the ContentInfo loaded for the binding page to BindonAccountActivity.showContent, or shows
 * the error's message if loading failed.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.data.ContentInfo;
import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

class BindonAccountSubscriber extends Subscriber {
    final BindonAccountActivity activity;

    BindonAccountSubscriber(BindonAccountActivity activity) {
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
        activity.showContent((ContentInfo) o);
    }
}
