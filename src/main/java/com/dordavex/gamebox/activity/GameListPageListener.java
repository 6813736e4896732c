/*
 * Loads another page of games whenever the paging view reports a page change, passing the new page
 * index straight to loadGames.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.view.PageChangeCallback;

class GameListPageListener implements PageChangeCallback {

    final GameListActivity activity;

    GameListPageListener(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged(int currentPageIndex) {
        activity.loadGames(currentPageIndex);
    }
}
