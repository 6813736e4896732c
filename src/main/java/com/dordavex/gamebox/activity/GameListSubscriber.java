/*
 * Appends each loaded page of games to GameListActivity's list and refreshes the adapter. A failed
 * load logs the error and calls listView.onLoadFailed.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.data.GameInfo;

import java.util.ArrayList;

import rx.Subscriber;

class GameListSubscriber extends Subscriber {

    final GameListActivity activity;

    GameListSubscriber(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        activity.listView.onLoadFailed();
    }

    @Override
    public void onNext(Object o) {
        appendGames((ArrayList<GameInfo>) o);
    }

    public void appendGames(ArrayList<GameInfo> result) {
        // onLoadComplete gets the count from before the add. With 20 games shown and 20 new, it
        // receives (20, 20), while moving it after addAll would pass 40.
        activity.listView.onLoadComplete(activity.games.size(), result.size());
        activity.games.addAll(result);
        activity.adapter.notifyDataSetChanged();
    }
}
