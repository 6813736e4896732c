/*
 * Next-page button handler for ShopPointFragment: it advances the shared static page index and
 * loads that page, or toasts that this is already the last page.
 */
package com.dordavex.gamebox.account;

import android.view.View;

import com.dordavex.gamebox.view.ToastUtils;

class NextPageClickListener implements View.OnClickListener {
    final ShopPointFragment owner;

    NextPageClickListener(ShopPointFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // hasNextPage turns false when a fetch returns an empty page, so the index can then sit
        // one past the last page with data.
        if (owner.hasNextPage) {
            owner.pageIndex++;
            owner.loadPage(owner.pageIndex);
        } else {
            ToastUtils.showMessage("已经是最后一页");
        }
    }
}
