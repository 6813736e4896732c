/*
 * Runs start-up work synchronously when subscribed. It creates the download directories, starts
 * MyService with the dl_init action and clears the stored user info. It then completes without
 * emitting any value.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.MyService;
import com.dordavex.gamebox.support.DownloadPaths;

import rx.Observable;
import rx.Subscriber;

final class AppInitRequest implements Observable.OnSubscribe<Void> {

    public AppInitRequest() {}

    @Override
    public void call(Subscriber s) {
        startInit(s);
    }

    public void startInit(final Subscriber s) {
        // Directories are created first, so they exist before the service is asked to start.
        DownloadPaths.createDirectories();
        Intent intent = new Intent(MyApplication.getInstance(), MyService.class);
        intent.setAction("dl_init");
        MyApplication.getInstance().startService(intent);

        // clear user info
        MyApplication.getInstance().setUserInfo(null);

        s.onCompleted();
    }
}
