/*
 * Shows the outcome of an SMS-code request as a toast. On success it shows the server's message.
 * On error it shows the exception's message, which is the server's Msg when the server rejected
 * the request.
 */
package com.dordavex.gamebox.account;

import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

class SmsCodeSubscriber extends Subscriber {

    final PhoneRegisterFragment owner;

    SmsCodeSubscriber(PhoneRegisterFragment owner) {
        this.owner = owner;
    }

    public void showMessage(String msg) {
        ToastUtils.showMessage(msg);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showMessage(e.getMessage());
    }

    @Override
    public void onNext(Object target) {
        showMessage((String) target);
    }

}
