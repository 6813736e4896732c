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


    public void onPersonSaved(String msg) {
        ToastUtils.showMessage("修改成功");
        Intent intent = new Intent();
        intent.setAction("refresh_data");
        intent.setAction("shoppoint_iv");
        MyApplication.getInstance().sendLocalBroadcast(intent);
        activity.finish();
    }
}
