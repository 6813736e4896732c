/*
 * When subscribed, creates the download directories, asks MyService to start with action
 * "dl_init", clears the application's user info and completes without emitting an item. call only
 * casts its argument to Subscriber and passes it to initialize. startService returns before the
 * service runs.
 */
package com.dordavex.gameintro.activity;

import android.content.Intent;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.MyService;
import com.dordavex.gamebox.support.DownloadPaths;

import rx.Subscriber;

final class AppInitOnSubscribe implements rx.Observable.OnSubscribe {

    AppInitOnSubscribe() {
    }

    public void initialize(Subscriber subscriber) {
        DownloadPaths.createDirectories();
        Intent startDownloader = new Intent(MyApplication.getInstance(), MyService.class);
        startDownloader.setAction("dl_init");
        MyApplication.getInstance().startService(startDownloader);
        MyApplication.getInstance().setUserInfo(null);

        subscriber.onCompleted();
    }

    @Override
    public void call(Object o) {
        initialize((Subscriber)o);
    }
}
