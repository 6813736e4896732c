/*
 * Holds the owning MineFragment so the screen is started from the fragment; nothing is read from
 * the clicked view.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.activity.BoxNumberActivity;

/**
 * Builds a BoxNumberActivity intent with no login check and no extras.
 */
class MineBoxNumberClickListener implements View.OnClickListener {
    final MineFragment fragment;

    MineBoxNumberClickListener(MineFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getActivity() supplies the context, so the fragment must still be attached when this
        // fires.
        Intent intent = new Intent(fragment.getActivity(), BoxNumberActivity.class);
        fragment.startActivity(intent);
    }
}
