package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.data.VersionInfo;
import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

class EarnPointInfoSubscriber extends Subscriber {

    final EarnPointActivity activity;

    EarnPointInfoSubscriber(EarnPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showMessage("网络不给力");
    }

    @Override
    public void onNext(Object o) {
        showPoints((VersionInfo) o);
    }

    public void showPoints(VersionInfo versionInfo) {
        activity.pointDialog.showUpdate(versionInfo, true);
    }
}
