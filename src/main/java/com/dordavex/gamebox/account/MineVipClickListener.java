/*
 * Opens VipPreActivity from the owning MineFragment on every tap, with no login check, no extras
 * and nothing read from the clicked view.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.activity.VipPreActivity;

class MineVipClickListener implements View.OnClickListener {
    final MineFragment fragment;

    MineVipClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), VipPreActivity.class);
        fragment.startActivity(intent);
    }
}
