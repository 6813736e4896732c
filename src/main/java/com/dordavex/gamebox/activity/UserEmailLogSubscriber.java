/*
 * Subscriber for the mail-log request in MailActivity. A successful Msg is ignored, and any error,
 * whatever its cause, prints its stack trace and shows a please-log-in toast.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

class UserEmailLogSubscriber extends Subscriber {
    final MailActivity activity;

    UserEmailLogSubscriber(MailActivity act) {
        this.activity = act;
    }

    @Override
    public void onNext(Object o) { // success
        handleResult((String)o); // DO NOTHING
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) { // fail
        e.printStackTrace();
        ToastUtils.showMessage("请登录");
    }

    private void handleResult(String msg) { 
    }
}
