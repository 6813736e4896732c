/*
 * Appends each loaded strategy page to the fragment's list and tells LoadMoreListView how the load
 * ended. On success it passes the count before appending and the new page size; on error it calls
 * onLoadFailed.
 */
package com.dordavex.gamebox.account;

import java.util.ArrayList;

import rx.Subscriber;

class StrategySubscriber extends Subscriber {

    final StrategyFragment owner;

    StrategySubscriber(StrategyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        this.owner.listView.onLoadFailed();
    }

    @Override
    public void onNext(Object data) {
        appendItems((ArrayList) data);
    }

    public void appendItems(ArrayList data) {
        // The list view is told before the items are added, so the first argument is the count
        // before this page: with 20 items and a page of 20, it receives 20 and 20.
        this.owner.listView.onLoadComplete(this.owner.items.size(), data.size());

        this.owner.items.addAll(data);
        this.owner.adapter.notifyDataSetChanged();
    }

}
