/*
 * On a register reply it toasts a fixed success text and hands the result to the fragment, which
 * then logs in. An error toasts its message.
 */
package com.dordavex.gamebox.account;

import com.dordavex.gamebox.data.Placeholder;
import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

class PhoneRegisterSubscriber extends Subscriber {
    final PhoneRegisterFragment fragment;

    PhoneRegisterSubscriber(PhoneRegisterFragment fragment) {
        this.fragment = fragment;
    }

    public void onRegisterSuccess(Placeholder result) {
        ToastUtils.showMessage("注册成功");
        fragment.onRegisterResult(result);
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
        // The cast means the register source must emit a Placeholder.
        onRegisterSuccess((Placeholder) o);

    }
}
