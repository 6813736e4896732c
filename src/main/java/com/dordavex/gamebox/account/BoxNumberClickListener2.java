package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.activity.BoxNumberActivity;

/**
 * Builds a BoxNumberActivity intent with no login check and no extras.
 */
class BoxNumberClickListener2 implements View.OnClickListener {
    final MineFragment fragment;

    BoxNumberClickListener2(MineFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), BoxNumberActivity.class);
        fragment.startActivity(intent);
    }
}
