/*
 * Receives one page from ShopPointFragment's fetch on the main thread, passes it to showData and
 * then sends a local broadcast.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.view.ToastUtils;

import java.util.HashMap;

import rx.Subscriber;

class PageSubscriber extends Subscriber {
    final ShopPointFragment owner;

    PageSubscriber(ShopPointFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Every error, including the end-of-pages marker from PageResponseHandler, surfaces only
        // as a toast of its message.
        ToastUtils.showMessage(e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        onPageLoaded((HashMap) o);
    }

    public void onPageLoaded(HashMap data) {
        owner.showData(data);
        Intent intent=new Intent();
        intent.setAction("refresh_data");
        // The second setAction replaces the first, so the broadcast carries only
        // later_refresh_data.
        intent.setAction("later_refresh_data");
        MyApplication.getInstance().sendLocalBroadcast(intent);
    }
}
