/*
 * Fills NewsDetailActivity's title, byline, time and web view from an ArticleInfo emitted by the
 * article Observable. On failure it shows a toast with the error message.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.data.ArticleInfo;
import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

/**
 * Receives the article detail, sets up the UI.
 */
class NewsDetailSubscriber extends Subscriber {
    final NewsDetailActivity activity;

    NewsDetailSubscriber(NewsDetailActivity activity) {
        this.activity = activity;
    }

    public void bindNews(ArticleInfo news) {
        activity.titleView.setText(news.title);
        // The labels are the Chinese words for author and source; the line below uses the label
        // for publication time.
        activity.concatView.setText("作者：" + news.author + "   来源：" + news.source);
        activity.timeView.setText("发布时间：" + news.pubTime);
        // The article content is rendered as UTF-8 HTML with a null base URL and a null history
        // URL.
        activity.webView.loadDataWithBaseURL(null, news.content, "text/html", "utf-8", null);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showMessage(e.getMessage());
    }

    @Override
    public void onNext(Object obj) {
        bindNews((ArticleInfo) obj);
    }
}
