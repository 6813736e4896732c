/*
 * Handles the change button: each tap asks the fragment to fetch the hot-search list again.
 */
package com.dordavex.gamebox.account;

import android.view.View;

class HotSearchRefreshListener implements View.OnClickListener {
    final HotSearchFragment fragment;

    HotSearchRefreshListener(HotSearchFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        fragment.loadHotSearch();
    }

}
