/*
 * Runs a search from SearchActivity's input box. Text that is empty after trimming only shows a
 * prompt toast. Otherwise the hot-search fragment is hidden, the result fragment is shown, and the
 * keywords are passed to it.
 */
package com.dordavex.gamebox.activity;

import android.text.TextUtils;
import android.view.View;

import com.dordavex.gamebox.view.ToastUtils;

class SearchClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String keywords = activity.searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(keywords)) {
            ToastUtils.showMessage("请输入关键字");
        } else {
            // Hide and show are committed as two separate transactions, and search is called
            // straight after without waiting for them to take effect.
            activity.getSupportFragmentManager().beginTransaction().hide(activity.hotSearchFragment).commit();
            activity.getSupportFragmentManager().beginTransaction().show(activity.searchResultFragment).commit();
            activity.searchResultFragment.search(keywords);
        }
    }
}
