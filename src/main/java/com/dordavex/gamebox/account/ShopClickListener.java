/*
 * Click handler for the shop layout on the home screen; it starts ShopActivity with no extras,
 * using the held fragment for context.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.activity.ShopActivity;

class ShopClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    ShopClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), ShopActivity.class);
        fragment.startActivity(intent);
    }
}
