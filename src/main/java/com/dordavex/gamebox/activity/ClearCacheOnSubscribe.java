/*
 * Observable source that empties the image loader's memory cache and then its disk cache, and then
 * completes without emitting any item.
 */
package com.dordavex.gamebox.activity;

import com.nostra13.universalimageloader.core.ImageLoader;

import rx.Observable;
import rx.Subscriber;

final class ClearCacheOnSubscribe implements Observable.OnSubscribe {


    @Override
    public void call(Object o) {
        clearCache((Subscriber) o);
    }

    public void clearCache(Subscriber subscriber) {
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();

        // No onNext is sent, so subscribers only ever see completion.
        subscriber.onCompleted();
    }
}
