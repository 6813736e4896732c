/*
 * Shows a paged news list with a banner carousel as the list header. Each page is fetched on an IO
 * thread and delivered on the main thread to NewsListDataSubscriber, which can pass the result map
 * to handleData. handleData fills the banner once and appends every page's news items to the
 * shared list behind the adapter. The list's page listener triggers later pages, and onCreate
 * loads the list's current page index first.
 */
package com.dordavex.gamebox.activity;

import android.os.Bundle;

import com.dordavex.gamebox.adapter.GameBannerPagerAdapter;
import com.dordavex.gamebox.adapter.NewsAdapter;
import com.dordavex.gamebox.view.BannerLayout;
import com.dordavex.gamebox.view.LoadMoreListView;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsListActivity extends BaseActivity {
    private NewsAdapter newsAdapter;
    LoadMoreListView listView;
    /**
     * Backing list shared with newsAdapter; handleData only appends to it and never clears it.
     */
    ArrayList newsList;
    private BannerLayout bannerLayout;
    /**
     * Backing list shared with bannerAdapter; it is filled once, on the first response that
     * carries "slideImage".
     */
    ArrayList bannerList;
    private GameBannerPagerAdapter bannerAdapter;

    /**
     * 加载指定页
     */
    void loadPage(int page) {
        fetchNews(page).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NewsListDataSubscriber(this));
    }

    /**
     * 获取资讯列表
     */
    private static Observable fetchNews(int page) {
        return Observable.create(new NewsIndexOnSubscribe(page))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 处理资讯列表数据
     */
    void handleData(HashMap hashMap) {
        // 更新轮播图
        ArrayList bannerList = (ArrayList) hashMap.get("slideImage");
        // Banners are set only while the list is still empty. Later pages that also carry
        // "slideImage" are ignored, so the carousel is not reset as the user pages.
        if (bannerList != null) {
            if (this.bannerList.size() == 0) {
                this.bannerList.clear();
                this.bannerList.addAll(bannerList);
                bannerAdapter.notifyDataSetChanged();// 更新数据
                bannerLayout.setAdapter(bannerAdapter, new NewsListBannerClickListener(
                        this));// 设置适配器和响应
            }
        }
        // 更新列表项
        ArrayList newsList = (ArrayList) hashMap.get("newsList");
        if (newsList != null) {
            // 添加到列表
            listView.onLoadComplete(this.newsList.size(), newsList.size());
            this.newsList.addAll(newsList);
            newsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        listView = (LoadMoreListView) findViewById(R.id.lv);
        bannerLayout = new BannerLayout(this);
        bannerList = new ArrayList();
        bannerAdapter = new GameBannerPagerAdapter(bannerList);
        // The banner is added as a header before setAdapter is called.
        listView.addHeaderView(bannerLayout);
        newsList = new ArrayList();
        newsAdapter = new NewsAdapter(newsList);
        listView.setAdapter(newsAdapter);
        listView.setOnItemClickListener(new NewsListItemClickListener(this));// 点击条目响应
        listView.setup(new NewsListPageListener(this));// 加载更多
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getSupportActionBar().setTitle("最新资讯");// 设置标题
        setContentView(R.layout.activity_news_list);
        initViews();// 初始化控件
        // The first load uses whatever page index the list view reports at start.
        loadPage(listView.getPageIndex());// 加载第一页
    }
}
