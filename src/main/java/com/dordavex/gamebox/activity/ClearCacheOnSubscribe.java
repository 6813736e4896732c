package com.dordavex.gamebox.activity;

import com.a.a.b.g_2;

import rx.Observable;
import rx.Subscriber;

final class ClearCacheOnSubscribe implements Observable.OnSubscribe {


    @Override
    public void call(Object o) {
        clearCache((Subscriber) o);
    }

    public void clearCache(Subscriber subscriber) {
        g_2.a().c();
        g_2.a().b();

        subscriber.onCompleted();
    }
}
