/*
 * Forum search screen. A search click calls search with the keywords, which shows a loading dialog
 * and runs ArticleListOnSubscribe on the io scheduler. ArticleSearchSubscriber receives the result
 * on the main thread. articles is the same list that was handed to ForumNewsAdapter, so code that
 * refills it must notify articleAdapter.
 */
package com.dordavex.gamebox.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.dordavex.gamebox.adapter.ForumNewsAdapter;
import com.dordavex.gamebox.view.LoadingDialog;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 论坛搜索
 */
public class SearchForumActivity extends BaseActivity {
    EditText searchInput;
    ArrayList articles;
    ForumNewsAdapter articleAdapter;
    LoadingDialog progressDialog;

    private static Observable createSearchObservable(String keywords) {
        // Static and built per call, so every search starts a new, independent request.
        return Observable.create(new ArticleListOnSubscribe(keywords)).subscribeOn(Schedulers.io());
    }

    final void search(String keywords) {
        progressDialog.show();
        createSearchObservable(keywords).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ArticleSearchSubscriber(this));
    }

    private void initViews() {
        searchInput = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.btn_search).setOnClickListener(new SearchForumClickListener(this));
        ListView listView = (ListView) findViewById(R.id.lv);
        // The list is created before the adapter so that both share one instance.
        articles = new ArrayList();
        articleAdapter = new ForumNewsAdapter(articles);
        listView.setAdapter(articleAdapter);
        listView.setOnItemClickListener(new ArticleItemClickListener(this));
        // search shows progressDialog, so it must not run before initViews has created the dialog.
        progressDialog = new LoadingDialog(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("论坛搜索");
        setContentView(R.layout.activity_search_forum);
        initViews();
    }
}
