/*
 * Starts ShopActivity from the owning fragment on each tap; the clicked view is ignored and the
 * intent carries no extras.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.activity.ShopActivity;

/**
 * Builds a ShopActivity intent with no login check, unlike the pay and mail rows.
 */
class MineShopClickListener implements View.OnClickListener {
    final MineFragment fragment;

    MineShopClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }



    @Override
    public void onClick(View view) {
        // getActivity() provides the context, so the fragment must be attached when the tap
        // arrives.
        Intent intent = new Intent(fragment.getActivity(),ShopActivity.class);
        fragment.startActivity(intent);
    }
}
