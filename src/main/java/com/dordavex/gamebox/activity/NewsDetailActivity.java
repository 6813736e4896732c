/*
 * Shows one news article: onCreate reads "article_id" from the intent, binds the title, time,
 * contact and WebView views, then fetches the article on an IO thread and passes it to
 * NewsDetailSubscriber on the main thread. Back also starts MainActivity.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dordavex.gameinfo.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsDetailActivity extends BaseActivity {
    private int articleId;
    TextView titleView;
    TextView timeView;
    TextView concatView;
    WebView webView;

    /**
     * 获取资讯信息
     */
    private static Observable createArticleObservable(int id) {
        // The article request is subscribed on the IO scheduler; loadArticle switches delivery to
        // the main thread.
        return Observable.create(new NewsInfoOnSubscribe(id))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.wv);
        concatView = (TextView) findViewById(R.id.tv_concat);
        timeView = (TextView) findViewById(R.id.tv_time);
    }

    /**
     * 加载文章
     */
    private void loadArticle() {
        createArticleObservable(articleId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NewsDetailSubscriber(this));

    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getSupportActionBar().setTitle("资讯详情");
        setContentView(R.layout.activity_news_detail);

        Intent intent = getIntent();
        // If the extra is missing the id is -1, and that value is still passed to the load
        // request.
        articleId = intent.getIntExtra("article_id", -1);// 获取文章id
        // Views must be bound before loadArticle, because the subscriber receives this activity
        // and may write to them.
        initViews();// 初始化控件
        loadArticle();// 加载文章
    }

    /**
     * 回退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back also opens MainActivity, then still falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, MainActivity.class));
        }
        return super.onKeyDown(keyCode, event);
    }
}
