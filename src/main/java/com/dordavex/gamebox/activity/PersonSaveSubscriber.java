/*
 * Ends the personal-details save for SetPersonActivity. An emitted message triggers a success
 * toast, the refresh_data and shoppoint_iv local broadcasts, and closing the activity. An error
 * only toasts its message and keeps the form open.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

class PersonSaveSubscriber extends Subscriber {

    private final SetPersonActivity activity;

    PersonSaveSubscriber(SetPersonActivity activity) {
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
        onPersonSaved((String) o);
    }


    /**
     * The server's msg argument is not shown; the toast text is fixed.
     */
    public void onPersonSaved(String msg) {
        ToastUtils.showMessage("修改成功");
        MyApplication.getInstance().sendLocalBroadcast(new Intent("refresh_data"));
        MyApplication.getInstance().sendLocalBroadcast(new Intent("shoppoint_iv"));
        activity.finish();
    }
}
