package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.activity.VipPreActivity;

class VipClickListener2 implements View.OnClickListener {
    final MineFragment fragment;

    VipClickListener2(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent2 = new Intent(fragment.getActivity(), VipPreActivity.class);
        fragment.startActivity(intent2);
    }
}
