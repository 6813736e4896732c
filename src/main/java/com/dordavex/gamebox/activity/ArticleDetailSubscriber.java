/*
 * Passes the HashMap it receives to ArticleDetailActivity.showArticleInfo. Errors and completion
 * are ignored, so a failed load leaves the screen as it was.
 */
package com.dordavex.gamebox.activity;

import java.util.HashMap;

import rx.Subscriber;

/**
 * Receives the article and its replies, shows them.
 */
class ArticleDetailSubscriber extends Subscriber {
    final ArticleDetailActivity activity;

    ArticleDetailSubscriber(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
        activity.showArticleInfo((HashMap) o);
    }
}
