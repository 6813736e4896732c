/*
 * Called by the list with the next page index, and starts that load through
 * SecondArticleFragment.loadPage.
 */
package com.dordavex.gameintro.article;

import com.dordavex.gamebox.view.PageChangeCallback;

class SecondLoadMoreListener implements PageChangeCallback {

    final SecondArticleFragment fragment;

    SecondLoadMoreListener(SecondArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageChanged(int page) {
        fragment.loadPage(page);
    }
}
