/*
 * Passes the news page map emitted by the news Observable to NewsListActivity.handleData. On error
 * it tells the list view that the load failed.
 */
package com.dordavex.gamebox.activity;

import java.util.HashMap;

import rx.Subscriber;

/**
 * Receives news list, updates UI.
 */
class NewsListDataSubscriber extends Subscriber {
    final NewsListActivity activity;

    NewsListDataSubscriber(NewsListActivity activity) {
        this.activity = activity;
    }

    public void onNewsListLoaded(HashMap<String, Object> data) {
        activity.handleData(data);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.listView.onLoadFailed();
    }

    @Override
    public void onNext(Object o) {
        // The cast is unchecked. The map has the slideImage and newsList layout built by
        // NewsIndexResponseHandler.
        onNewsListLoaded((HashMap<String, Object>) o);
    }
}
