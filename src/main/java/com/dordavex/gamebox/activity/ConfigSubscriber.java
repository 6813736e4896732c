/*
 * Shows the update dialog with the version returned by the startup check; errors are ignored, so a
 * failed check shows nothing.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.data.VersionInfo;

import rx.Subscriber;

/**
 * 版本检查结果：有新版本时弹出更新提示
 */
class ConfigSubscriber extends Subscriber {
    final MainActivity activity;

    ConfigSubscriber(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
        // Passes false, while the check started from the earn-point screen passes true for the
        // same dialog.
        activity.updateDialog.showUpdate((VersionInfo) o, false);
    }
}
