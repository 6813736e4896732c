/*
 * Passes the saved record emitted by the auto-login stream to MainActivity.logInWithSavedAccount;
 * a failed load is dropped without any message.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.data.DownloadRecord;

import rx.Subscriber;

class AutoLoginSubscriber extends Subscriber {
    final MainActivity activity;

    AutoLoginSubscriber(MainActivity act) {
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
        handleData((DownloadRecord)o);
    }

    private void handleData(DownloadRecord dRecord) {
        activity.logInWithSavedAccount(dRecord);
    }
}
