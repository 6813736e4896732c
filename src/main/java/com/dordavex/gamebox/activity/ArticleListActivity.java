/*
 * Lists the articles of the category named in the intent, one page at a time. initList must run
 * before initCategory, because initCategory takes the first page index from listView. loadPage
 * runs an ArticleListRequest on io and delivers it to ArticleListSubscriber on the main thread.
 * ArticlePageChangeListener, given to the list in setup, drives the later pages.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dordavex.gamebox.adapter.ForumNewsAdapter;
import com.dordavex.gamebox.view.LoadMoreListView;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文章列表
 */
public class ArticleListActivity extends BaseActivity {

    LoadMoreListView listView;
    private int categoryId;
    ForumNewsAdapter adapter;
    ArrayList articleList;

    private static Observable createArticlesObservable(int page, int categoryId) {
        // The parameters arrive as (page, categoryId), but the request constructor takes them as
        // (categoryId, page).
        return Observable.create(new ArticleListRequest(categoryId, page)).subscribeOn(Schedulers.io());
    }

    void loadPage(int page) {
        createArticlesObservable(page, categoryId).observeOn(AndroidSchedulers.mainThread())
                .subscribe( new ArticleListSubscriber(this));
    }

    private void initCategory() {
        Intent intent = getIntent();
        String categoryName = intent.getStringExtra("category_name");
        if (categoryName != null) {
            getSupportActionBar().setTitle(categoryName);
        }
        else{
            getSupportActionBar().setTitle("文章列表");
        }
        // -1 means no category was passed; the title is still set, but no page is loaded.
        categoryId = intent.getIntExtra("category_id", -1);
        if(categoryId != -1){
            // The first request uses whatever page index the list reports right after setup.
            loadPage(listView.getPageIndex());
        }
    }

    private void initList() {
        listView = (LoadMoreListView) findViewById(R.id.lv);
        articleList = new ArrayList();
        adapter = new ForumNewsAdapter(articleList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ArticleListItemClickListener(this));
        listView.setup(new ArticlePageChangeListener(this));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list);
        initList();
        initCategory();
    }
}
