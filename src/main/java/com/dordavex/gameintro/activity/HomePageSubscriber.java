/*
 * Receives the parsed Article on the main thread and copies it into HomePageDetailActivity's views
 * and neighbour ids. onNext casts the value to Article and calls bindArticle; completion and
 * errors leave the screen as it is.
 */
package com.dordavex.gameintro.activity;

import com.dordavex.gameintro.article2.Article;

import rx.Subscriber;

class HomePageSubscriber extends Subscriber {

    final HomePageDetailActivity activity;

    HomePageSubscriber(HomePageDetailActivity activity) {
        this.activity = activity;
    }


    public void bindArticle(Article data) {
        activity.titleView.setText(data.title);
        activity.authorView.setText("作者：" + data.author + "   来源：" + data.source);
        activity.timeView.setText("发布时间：" + data.pubTime);
        // These ids feed HomePageClickListener; a zero here makes the matching button show a toast
        // instead of navigating.
        activity.preId = data.preAid;
        activity.nextId = data.nextAid;
        // The HTML is loaded from a string as UTF-8, with no base URL and no history URL.
        activity.webView.loadDataWithBaseURL(null, data.content, "text/html", "utf-8", null);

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
}
