/*
 * Forwards each page number from the list's paging callback to OpenServerListActivity.loadPage
 * unchanged. This class keeps no paging state of its own.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.view.PageChangeCallback;

/**
 * Loads the requested page of the server list.
 */
class OpenServerListPageListener implements PageChangeCallback {
    final OpenServerListActivity activity;

    OpenServerListPageListener(OpenServerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged(int page) {
        activity.loadPage(page);
    }
}
