/*
 * When subscribed, loads the unfinished games from DownloadGameDao and fills in each game's
 * percentage from the size of its file on disk. It then emits the list once and completes.
 */
package com.dordavex.gamebox.account;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.database.DownloadGameDao;
import com.dordavex.gamebox.support.DownloadPaths;

final class DownloadingOnSubscribe implements Observable.OnSubscribe {

    @Override
    public void call(Object aSubscriber) {
        fetchDownloadList((Subscriber) aSubscriber);
    }

    public void fetchDownloadList(Subscriber subscriber) {
        ArrayList list = DownloadGameDao.getUnfinishedGames();
        for (GameInfo game : (ArrayList<GameInfo>)list) {
            // Games with no known total size keep the percentage they were loaded with, and this
            // check also keeps the division from dividing by zero.
            if (game.totalBytes > 0) {
                File file = DownloadPaths.getApkFile(game.id, game.name);
                // Multiplying before dividing keeps precision in long arithmetic: 750000 bytes of
                // 3000000 gives 75000000 / 3000000 = 25.
                game.downloadPercent = (int)(file.length() * 100 / game.totalBytes);
            }
        }
        subscriber.onNext(list);
        subscriber.onCompleted();
    }

}
