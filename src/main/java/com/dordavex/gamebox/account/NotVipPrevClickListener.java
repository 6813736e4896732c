/*
 * Previous-page button handler for NotVipFragment. It steps the static page index back, and also
 * past an empty page the index ran onto, then loads the page it lands on.
 */
package com.dordavex.gamebox.account;

import android.view.View;

import com.dordavex.gamebox.view.ToastUtils;

class NotVipPrevClickListener implements View.OnClickListener {
    final NotVipFragment owner;

    NotVipPrevClickListener(NotVipFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // page 2 empty: the list still shows page 1
        if (owner.pageIndex == 1 || (owner.pageIndex == 2 && !owner.hasNextPage)) {
            ToastUtils.showMessage("已经是第一页");
        } else {
            // the index already moved past the last page, so step back over that empty page too
            if (!owner.hasNextPage) {
                owner.pageIndex--;
                owner.hasNextPage = true;
            }
            // Example: index 4 after an empty fetch drops to 3 above, then to 2 here, and page 2
            // is loaded with hasNextPage true again.
            owner.pageIndex--;
            owner.loadPage(owner.pageIndex);
        }
    }
}
