/*
 * Page-change callback that forwards each new page number to ArticleListActivity.loadPage, so
 * switching pages triggers that page's load.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.view.PageChangeCallback;

class ArticlePageChangeListener implements PageChangeCallback {
    final ArticleListActivity activity;

    ArticlePageChangeListener(ArticleListActivity a) {
        activity = a;
    }

    @Override
    public void onPageChanged(int page) {
        activity.loadPage(page);
    }
}
