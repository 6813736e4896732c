/*
 * Connects LoadMoreListView's page-change callback to the fragment by loading the page at the
 * index it is given.
 */
package com.dordavex.gamebox.account;

import com.dordavex.gamebox.view.PageChangeCallback;

class StrategyPageListener implements PageChangeCallback {

    final StrategyFragment owner;

    StrategyPageListener(StrategyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageChanged(int index) {
        this.owner.loadPage(index);
    }

}
