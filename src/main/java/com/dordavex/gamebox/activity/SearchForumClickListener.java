/*
 * Checks the forum search box and forwards the trimmed keywords to SearchForumActivity.search.
 * Input made only of whitespace counts as empty and just shows a prompt toast.
 */
package com.dordavex.gamebox.activity;

import android.text.TextUtils;
import android.view.View;

import com.dordavex.gamebox.view.ToastUtils;

class SearchForumClickListener implements View.OnClickListener {
    final SearchForumActivity activity;

    SearchForumClickListener(SearchForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String keywords = activity.searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(keywords)) {
            ToastUtils.showMessage("请输入关键字");
        } else {
            activity.search(keywords);
        }
    }
}
