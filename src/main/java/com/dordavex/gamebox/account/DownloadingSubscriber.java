/*
 * Fills the fragment's list with the loaded unfinished games, then starts listening for dl_state
 * and dl_progress, so updates arrive only once there are entries to match.
 */
package com.dordavex.gamebox.account;

import android.content.IntentFilter;

import java.util.ArrayList;

import rx.Subscriber;

class DownloadingSubscriber extends Subscriber {

    final DownloadingFragment owner;

    DownloadingSubscriber(DownloadingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object data) {
        replaceItems((ArrayList) data);
    }

    /**
     * Items are refilled in place to keep the list the adapter wraps. The registration afterwards
     * uses the manager and receiver created in initViews.
     */
    public void replaceItems(ArrayList data) {
        this.owner.items.clear();
        this.owner.items.addAll(data);
        this.owner.adapter.notifyDataSetChanged();

        IntentFilter filter = new IntentFilter();
        filter.addAction("dl_state");
        filter.addAction("dl_progress");
        this.owner.broadcastManager.registerReceiver(this.owner.receiver, filter);
    }

}
