package com.dordavex.gamebox.activity;

import android.content.Intent;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

/**
 * Ends the bind-phone flow: on success it shows the server's message, tells other screens to
 * reload, and closes BindPhoneActivity; on failure it only shows the error text.
 */
class BindPhoneSubscriber extends Subscriber {

    final BindPhoneActivity activity;

    BindPhoneSubscriber(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // For a refused bind this is the server's Msg, since BoundPhoneResponseHandler wraps it in
        // the Throwable.
        ToastUtils.showMessage(e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        showResultAndFinish((String) o);
    }

    /**
     * The activity is finished only on success, so after a failure the user can correct the number
     * or code and try again.
     */
    public void showResultAndFinish(String msg) {
        ToastUtils.showMessage(msg);
        // The profile and the mine tab reload the bound number.
        MyApplication.getInstance().sendLocalBroadcast(new Intent("refresh_data"));
        activity.finish();
    }
}
