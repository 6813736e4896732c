/*
 * Passes each page index reported by the list view to RankingFragment.loadPage, which fetches that
 * page and appends the results.
 */
package com.dordavex.gamebox.account;

import com.dordavex.gamebox.view.PageChangeCallback;

class RankingLoadMoreListener implements PageChangeCallback {

    final RankingFragment fragment;

    RankingLoadMoreListener(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageChanged(int index) {
        fragment.loadPage(index);
    }

}
