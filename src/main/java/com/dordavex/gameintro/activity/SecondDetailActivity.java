/*
 * Shows one news article, using the same layout as HomePageDetailActivity under a different title.
 * onCreate reads "article_id" with a default of -1, wires the views and SecondClickListener, then
 * fetches through SecondFetcher on an IO thread and binds through SecondSubscriber on the main
 * thread. The fields are package-visible because the listener and subscriber read and write them
 * directly. Previous and next start a new instance with the chosen id and back out of the current
 * one.
 */
package com.dordavex.gameintro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.dordavex.gamebox.activity.BaseActivity;
import com.dordavex.gameinfo.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SecondDetailActivity extends BaseActivity {

    TextView titleView;
    TextView authorView;
    TextView timeView;
    WebView webView;
    int preId;
    int nextId;
    int articleId;
    View.OnClickListener clickListener;

    private Button preButton;
    private Button nextButton;

    /**
     * The Observable only issues the request when subscribed, and subscribeOn moves that work to
     * the RxJava IO scheduler.
     */
    private static Observable fetchArticle(int articleId) {
        return Observable.create(new SecondFetcher(articleId))
                .subscribeOn(Schedulers.io());
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.wv);

        // Must follow the webView lookup above, since initWebView configures that view.
        initWebView();

        authorView = (TextView) findViewById(R.id.tv_concat);
        timeView = (TextView) findViewById(R.id.tv_time);

        preButton = (Button) findViewById(R.id.pre_btn);
        nextButton = (Button) findViewById(R.id.next_btn);

        clickListener = new SecondClickListener(this);
        preButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
    }

    private void initWebView() {
        // The database path lies in the app's private files directory. File access is disabled,
        // and cached pages are preferred over the network.
        String appCachePath = getFilesDir().getAbsolutePath() + "/webcache";
        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setAllowFileAccess(false);
        settings.setDatabasePath(appCachePath);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("资讯详情");
        setContentView(R.layout.activity_homenews_detail);
        // Read before loadArticle passes it to SecondFetcher.
        articleId = getIntent().getIntExtra("article_id", -1);
        initViews();
        loadArticle();
    }
    final void reloadArticle() {
        // A new instance carries the id chosen by SecondClickListener. onBackPressed then leaves
        // this screen, so the stack does not grow by one screen per step.
        Intent intent = new Intent(this, SecondDetailActivity.class);
        intent.putExtra("article_id", articleId);
        startActivity(intent);
        onBackPressed();
    }

    private void loadArticle() {
        // Callbacks are moved to the main thread because SecondSubscriber writes to views.
        fetchArticle(articleId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SecondSubscriber(this));
    }
}
