/*
 * Receives each page list on the main thread and appends it to the fragment's articles, or tells
 * the list view that loading failed; onCompleted does nothing.
 */
package com.dordavex.gameintro.article;

import java.util.ArrayList;

import rx.Subscriber;

class FirstArticleSubscriber extends Subscriber {

    final FirstArticleFragment fragment;

    FirstArticleSubscriber(FirstArticleFragment fragment) {
        this.fragment = fragment;
    }

    public void appendArticles(ArrayList data) {
        // The count passed in is taken before addAll. For example, 20 existing rows and a new page
        // of 20 give 20 and 20.
        fragment.listView.onLoadComplete(fragment.articles.size(), data.size());
        fragment.articles.addAll(data);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        fragment.listView.onLoadFailed();
    }

    @Override
    public void onNext(Object article) {
        appendArticles((ArrayList) article);
    }
}
