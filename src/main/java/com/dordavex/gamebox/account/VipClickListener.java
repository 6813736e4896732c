/*
 * Click handler for the VIP layout on the home screen: when MyApplication has no user info it
 * opens LoginActivity, otherwise VipPreActivity.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.activity.LoginActivity;
import com.dordavex.gamebox.activity.VipPreActivity;

class VipClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    VipClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Null user info is the only test; any non-null value counts as signed in and leads to
        // VipPreActivity.
        if (MyApplication.getInstance().getUserInfo() == null) {
            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            fragment.startActivity(intent);
        } else {
            Intent intent = new Intent(fragment.getActivity(), VipPreActivity.class);
            fragment.startActivity(intent);
        }
    }
}
