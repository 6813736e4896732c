/*
 * Click handler that asks MineFragment to check for updates and then hides its gxPointBadge.
 */
package com.dordavex.gamebox.account;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final MineFragment fragment;

    RefreshClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.checkUpdate();
        fragment.gxPointBadge.hide();
    }
}
