/*
 * When subscribed, reads games from DownloadGameDao.getActiveGames, emits that list once and
 * completes. It runs on the subscribing thread, which is the IO scheduler in the fragment.
 */
package com.dordavex.gamebox.account;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

import com.dordavex.gamebox.database.DownloadGameDao;

final class DownloadFinishOnSubscribe implements Observable.OnSubscribe {

    @Override
    public void call(Object aSubscriber) {
        fetchDownloads((Subscriber) aSubscriber);
    }

    public void fetchDownloads(Subscriber subscriber) {
        ArrayList list = DownloadGameDao.getActiveGames();
        subscriber.onNext(list);
        subscriber.onCompleted();
    }

}
