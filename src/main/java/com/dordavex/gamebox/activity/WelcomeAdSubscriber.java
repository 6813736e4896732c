/*
 * Subscriber that casts each emission to ImageInfo and passes its url and src to
 * MainActivity.showWelcomeAd. Errors and completion change nothing on screen.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.data.ImageInfo;

import rx.Subscriber;

/**
 * Subscriber for the welcome ad; hands its url and image to MainActivity.
 */
class WelcomeAdSubscriber extends Subscriber {
    final MainActivity activity;

    WelcomeAdSubscriber(MainActivity activity) {
        this.activity = activity;
    }

    public void handleData(ImageInfo imageInfo) {
        activity.showWelcomeAd(activity, imageInfo.url, imageInfo.src);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // The message is fetched and discarded, so an error leaves the screen as it was.
        e.getMessage();
    }

    @Override
    public void onNext(Object object) {
        handleData((ImageInfo) object);
    }
}
