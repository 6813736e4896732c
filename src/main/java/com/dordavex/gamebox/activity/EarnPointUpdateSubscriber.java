/*
 * Shows the result of an update check started from the earn-point screen, or a network error toast
 * if the check fails.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.data.VersionInfo;
import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

class EarnPointUpdateSubscriber extends Subscriber {

    final EarnPointActivity activity;

    EarnPointUpdateSubscriber(EarnPointActivity activity) {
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
        showUpdate((VersionInfo) o);
    }

    public void showUpdate(VersionInfo versionInfo) {
        // Passes true, unlike the startup check in ConfigSubscriber, which passes false.
        activity.updateDialog.showUpdate(versionInfo, true);
    }
}
