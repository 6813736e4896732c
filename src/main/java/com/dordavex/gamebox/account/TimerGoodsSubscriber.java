/*
 * Delivers the shop-index result to ShopTimerFragment.showData on the main thread, then sends a
 * local broadcast.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;

import com.dordavex.gamebox.MyApplication;

import java.util.HashMap;

import rx.Subscriber;

class TimerGoodsSubscriber extends Subscriber {
    final ShopTimerFragment owner;

    TimerGoodsSubscriber(ShopTimerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
    }

    /**
     * Errors are dropped, so the screen keeps what it already had.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
        onLoaded((HashMap) o);
    }

    public void onLoaded(HashMap result) {
        owner.showData(result);
        Intent intent=new Intent();
        intent.setAction("refresh_data");
        // The second setAction replaces the first, so the action is later_refresh_data, and
        // RefreshReceiver, which waits for refresh_data, does not reload from it.
        intent.setAction("later_refresh_data");
        MyApplication.getInstance().sendLocalBroadcast(intent);
    }
}
