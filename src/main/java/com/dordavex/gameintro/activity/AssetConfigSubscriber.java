package com.dordavex.gameintro.activity;

import com.dordavex.gamebox.data.VersionInfo;

import rx.Subscriber;

/**
 * The start-up update check: a VersionInfo goes to the update dialog with the flag false, so an
 * up-to-date app says nothing. An error is ignored.
 */
class AssetConfigSubscriber extends Subscriber {

    final IntroMainActivity activity;

    AssetConfigSubscriber(IntroMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        activity.navHelper.showUpdate((VersionInfo) o, false);
    }
}
