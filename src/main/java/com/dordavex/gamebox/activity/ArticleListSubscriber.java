/*
 * Appends each loaded page of articles to ArticleListActivity's list and refreshes its adapter,
 * and tells the list view whether the load finished or failed so it can stop its loading state.
 */
package com.dordavex.gamebox.activity;

import java.util.List;

import rx.Subscriber;

/**
 * Appends a loaded page of articles to the list.
 */
class ArticleListSubscriber extends Subscriber<List> {
    final ArticleListActivity activity;

    ArticleListSubscriber(ArticleListActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    public void onArticlesLoaded(List articles) {
        activity.listView.onLoadComplete(activity.articleList.size(), articles.size());
        activity.articleList.addAll(articles);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.listView.onLoadFailed();
    }

    @Override
    public void onNext(List articles) {
        onArticlesLoaded(articles);
    }
}
