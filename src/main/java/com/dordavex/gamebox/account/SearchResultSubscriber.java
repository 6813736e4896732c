/*
 * Handles search results on the main thread. onNext replaces the fragment's items and refreshes
 * the adapter, and onCompleted dismisses the loading dialog. onError dismisses the dialog and
 * shows a fixed network message, whatever the cause.
 */
package com.dordavex.gamebox.account;

import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.view.ToastUtils;

import java.util.ArrayList;

import rx.Subscriber;

class SearchResultSubscriber extends Subscriber {

    final SearchFragment fragment;

    SearchResultSubscriber(SearchFragment fragment) {
        this.fragment = fragment;
    }

    public void showResults(ArrayList<GameInfo> items) {
        fragment.items.clear();
        fragment.items.addAll(items);
        fragment.adapter.notifyDataSetChanged();
        // Checked after the replace, so an empty reply clears the previous results and then shows
        // a fixed no-results toast.
        if (fragment.items.size() == 0) {
            ToastUtils.showMessage("搜索不到相关游戏");
        }
    }

    @Override
    public void onCompleted() {
        fragment.loadingDialog.dismiss();
    }

    @Override
    public void onError(Throwable throwable) {
        fragment.loadingDialog.dismiss();
        ToastUtils.showMessage("网络不给力");
    }

    @Override
    public void onNext(Object target) {
        showResults((ArrayList<GameInfo>) target);
    }

}
