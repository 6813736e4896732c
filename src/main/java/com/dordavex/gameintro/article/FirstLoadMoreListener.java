/*
 * Called by the list with the next page index, and starts that load through
 * FirstArticleFragment.loadPage.
 */
package com.dordavex.gameintro.article;

import com.dordavex.gamebox.view.PageChangeCallback;

class FirstLoadMoreListener implements PageChangeCallback {

    final FirstArticleFragment fragment;

    FirstLoadMoreListener(FirstArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageChanged(int page) {
        fragment.loadPage(page);
    }
}
