/*
 * Receives one draw's outcome on the main thread. A code marks the gift as drawn and ready,
 * rebinds the list, stores the gift through GiftDao, shows the code in the adapter's dialog and
 * broadcasts "get_gift". An error toasts its message and rebinds the list, so the disabled button
 * is enabled again.
 */
package com.dordavex.gamebox.adapter;

import android.content.Intent;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.LotteryInfo;
import com.dordavex.gamebox.database.GiftDao;
import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

class GiftDrawSubscriber extends Subscriber {
    final GiftAdapter adapter;
    final LotteryInfo gift;

    GiftDrawSubscriber(final GiftAdapter adapter, final LotteryInfo gift) {
        this.adapter = adapter;
        this.gift = gift;
    }

    public void handleResult(String result) {
        gift.code = result;
        gift.ready = true;
        gift.isDraw = true;
        adapter.notifyDataSetChanged();
        GiftDao.insertGiftIfAbsent(gift);
        adapter.dialog.setCode(gift.code);
        adapter.dialog.show();
        MyApplication.getInstance().sendLocalBroadcast(new Intent("get_gift"));
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showMessage(e.getMessage());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNext(Object obj) {
        // GiftResponseHandler only emits String codes, so this cast holds.
        this.handleResult((String) obj);
    }
}
