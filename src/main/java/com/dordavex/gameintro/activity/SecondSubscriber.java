/*
 * Binds the fetched Article into SecondDetailActivity on the main thread. onNext casts the value
 * and calls bindArticle, which sets the title, author, source and time labels, stores the
 * neighbour ids and loads the HTML body. Completion and errors leave the screen unchanged.
 */
package com.dordavex.gameintro.activity;

import com.dordavex.gameintro.article2.Article;

import rx.Subscriber;

class SecondSubscriber extends Subscriber {



    final SecondDetailActivity activity;

    SecondSubscriber(SecondDetailActivity activity) {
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
        bindArticle((Article)o);

    }
    public void bindArticle(Article data) {
        activity.titleView.setText(data.title);
        activity.authorView.setText("作者：" + data.author + "   来源：" + data.source);
        activity.timeView.setText("发布时间：" + data.pubTime);
        // SecondClickListener reads these ids; a zero makes its button show a toast.
        activity.preId = data.preAid;
        activity.nextId = data.nextAid;
        activity.webView.loadDataWithBaseURL(null, data.content, "text/html", "utf-8", null);

    }
}
