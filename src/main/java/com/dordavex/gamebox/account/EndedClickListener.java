/*
 * Item-click handler that ShopTimerFragment puts on its grid when the timed sale has ended (status
 * 3). Tapping any item only shows an ended toast and opens nothing.
 */
package com.dordavex.gamebox.account;

import android.view.View;
import android.widget.AdapterView;

import com.dordavex.gamebox.view.ToastUtils;

class EndedClickListener implements AdapterView.OnItemClickListener {
    final ShopTimerFragment owner;

    EndedClickListener(ShopTimerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ToastUtils.showMessage("活动已结束");
    }
}
