/*
 * Receives ranking pages on the main thread and appends them to the fragment's list, telling
 * LoadMoreListView how many rows existed and how many arrived. On error it only tells the list
 * view that the load failed.
 */
package com.dordavex.gamebox.account;

import com.dordavex.gamebox.data.GameInfo;

import java.util.ArrayList;

import rx.Subscriber;

class RankingPageSubscriber extends Subscriber {

    final RankingFragment fragment;

    RankingPageSubscriber(RankingFragment fragment) {
        this.fragment = fragment;
    }

    public void appendItems(ArrayList<GameInfo> items) {
        // Called before addAll, so the first argument is the old size. With 20 rows shown and 20
        // new ones, it receives (20, 20).
        fragment.listView.onLoadComplete(fragment.items.size(), items.size());
        fragment.items.addAll(items);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        fragment.listView.onLoadFailed();
    }

    @Override
    public void onNext(Object target) {
        appendItems((ArrayList<GameInfo>) target);
    }

}
