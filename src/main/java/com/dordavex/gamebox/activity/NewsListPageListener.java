/*
 * Forwards each page number from the list's paging callback to NewsListActivity.loadPage
 * unchanged. No paging state is kept here.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.view.PageChangeCallback;

/**
 * Loads the requested page of news.
 */
class NewsListPageListener implements PageChangeCallback {
    final NewsListActivity activity;

    NewsListPageListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged(int page) {
        activity.loadPage(page);
    }
}
