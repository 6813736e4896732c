/*
 * Connects app initialisation to the UI: whether the init Observable completes or fails,
 * IntroMainActivity.init runs on the main thread. Emitted values are cast to Void and ignored.
 */
package com.dordavex.gameintro.activity;

import rx.Subscriber;

class MainSubscriber extends Subscriber {

    final IntroMainActivity activity;

    MainSubscriber(IntroMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        activity.init();
    }

    @Override
    public void onError(Throwable e) {
        activity.init();
    }

    @Override
    public void onNext(Object o) {
        handleResult((Void)o);
    }

    public void handleResult(Void result) {

    }

}
