/*
 * Waits for the start-up work to end and then builds MainActivity's views, on success and failure
 * alike, so the screen appears even if that work fails. Emitted values are ignored.
 */
package com.dordavex.gamebox.activity;

import rx.Subscriber;

class AppInitSubscriber extends Subscriber {
    final MainActivity activity;

    AppInitSubscriber(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void onCompleted() {
        activity.initViews();
    }

    @Override
    public void onError(Throwable e) {
        activity.initViews();
    }

    @Override
    public void onNext(Object o) {
        handleResult((Void)o); // DO NOTHING
    }

    private void handleResult(Void dummy) {
    }
}
