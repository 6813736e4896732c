/*
 * Receives one page of exchange records on the main thread and appends it to the fragment's shared
 * list. On failure it marks the load failed and toasts the error message.
 */
package com.dordavex.gamebox.account;

import com.dordavex.gamebox.data.ExchangeRecord;
import com.dordavex.gamebox.view.ToastUtils;

import java.util.ArrayList;

import rx.Subscriber;

class ExchangeLogSubscriber extends Subscriber {

    final ExchangeLogFragment fragment;

    ExchangeLogSubscriber(ExchangeLogFragment fragment) {
        this.fragment = fragment;
    }

    public void appendItems(ArrayList<ExchangeRecord> items) {
        // This takes the size before the append plus the page size, so it must run before addAll;
        // for example, 20 rows and a page of 5 give (20, 5).
        fragment.listView.onLoadComplete(fragment.items.size(), items.size());
        fragment.items.addAll(items);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        fragment.listView.onLoadFailed();
        ToastUtils.showMessage(throwable.getMessage());
    }

    @Override
    public void onNext(Object target) {
        appendItems((ArrayList<ExchangeRecord>) target);
    }

}
