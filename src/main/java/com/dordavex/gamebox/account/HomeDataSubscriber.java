/*
 * Receives the parsed home map on the main thread, hands it to applyHomeData and then registers
 * the fragment's download receiver for the dl_state and dl_progress actions.
 */
package com.dordavex.gamebox.account;

import android.content.IntentFilter;

import java.util.HashMap;

import rx.Subscriber;

class HomeDataSubscriber extends Subscriber {
    final HomeFragment fragment;

    HomeDataSubscriber(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    /**
     * Errors are dropped, so a failed request leaves every list as it was and never registers the
     * receiver.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object data) {
        this.handleHomeData((HashMap) data);
    }

    public void handleHomeData(HashMap map) {
        fragment.applyHomeData(map);
        // Start listening for download updates once the lists are filled
        IntentFilter filter = new IntentFilter();
        filter.addAction("dl_state");
        filter.addAction("dl_progress");
        fragment.broadcastManager.registerReceiver(fragment.downloadReceiver, filter);
    }
}
