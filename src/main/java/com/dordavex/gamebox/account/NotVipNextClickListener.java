/*
 * Next-page button handler for NotVipFragment: it moves the static page index forward and loads
 * that page, or toasts that this is the last page.
 */
package com.dordavex.gamebox.account;

import android.view.View;

import com.dordavex.gamebox.view.ToastUtils;

class NotVipNextClickListener implements View.OnClickListener {
    final NotVipFragment owner;

    NotVipNextClickListener(NotVipFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // A false hasNextPage means there is no further page to step to, so only the toast is
        // shown and the index stays put.
        if (owner.hasNextPage) {
            owner.pageIndex++;
            owner.loadPage(owner.pageIndex);
        } else {
            ToastUtils.showMessage("已经是最后一页");
        }
    }
}
