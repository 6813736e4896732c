/*
 * Opens BindonAccountActivity from MineFragment when the recent-game section is tapped, without
 * checking login state.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.activity.BindonAccountActivity;

class BindAccountClickListener implements View.OnClickListener {
    final MineFragment fragment;
    BindAccountClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), BindonAccountActivity.class);
        fragment.startActivity(intent);
    }
}
