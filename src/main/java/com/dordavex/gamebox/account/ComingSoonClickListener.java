/*
 * Click handler for MineFragment entries that only shows a not-yet-available toast; the clicked
 * view and the stored fragment are never used.
 */
package com.dordavex.gamebox.account;

import android.view.View;

import com.dordavex.gamebox.view.ToastUtils;

class ComingSoonClickListener implements View.OnClickListener {
    final MineFragment fragment;

    ComingSoonClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.showMessage("尚未开启,敬请期待");
    }
}
