/*
 * Shows the logout result as a toast and clears the app's user info whether the request succeeds
 * or fails.
 */
package com.dordavex.gamebox.view;

import com.dordavex.gamebox.MyApplication;

import rx.Subscriber;

class LogoutSubscriber extends Subscriber {
    final LogoutDialog dialog;

    LogoutSubscriber(LogoutDialog dialog) {
        this.dialog = dialog;
    }

    public void showMessage(String msg) {
        ToastUtils.showMessage(msg);
    }

    @Override
    public void onCompleted() {
        MyApplication.getInstance().setUserInfo(null);
    }

    @Override
    public void onError(Throwable e) {
        // The error's message is toasted; for a server refusal that is the reply's Msg.
        e.printStackTrace();
        ToastUtils.showMessage(e.getMessage());
        MyApplication.getInstance().setUserInfo(null);
    }

    @Override
    public void onNext(Object obj) {
        this.showMessage((String) obj);
    }
}
