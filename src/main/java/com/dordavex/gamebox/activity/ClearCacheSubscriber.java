/*
 * Receives the cache-clearing result for SettingActivity and shows the same done toast whether the
 * stream completes or fails.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

class ClearCacheSubscriber extends Subscriber {

    private final SettingActivity activity;

    ClearCacheSubscriber(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        onCleared((Void) o);
    }

    @Override
    public void onCompleted() {
        ToastUtils.showMessage("清除完毕！");
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showMessage("清除完毕！");
    }

    /**
     * Runs for each onNext item, and ClearCacheOnSubscribe emits none, so this body stays empty.
     */
    public void onCleared(Void aVoid) {
    }
}
