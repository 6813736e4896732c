/*
 * Receives the loaded list on the main thread and swaps it into the fragment's items; completion
 * and errors change nothing.
 */
package com.dordavex.gamebox.account;

import java.util.ArrayList;

import rx.Subscriber;

class DownloadFinishSubscriber extends Subscriber {

    final DownloadFinishFragment owner;

    DownloadFinishSubscriber(DownloadFinishFragment owner) {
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

    public void replaceItems(ArrayList data) {
        // Refilled in place, because the adapter and updateDownloadState both work on this same
        // list instance.
        this.owner.items.clear();
        this.owner.items.addAll(data);
        this.owner.adapter.notifyDataSetChanged();
    }

}
