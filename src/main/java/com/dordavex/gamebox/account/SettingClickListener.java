/*
 * Opens SettingActivity when the settings row of MineFragment is tapped, checking no login state
 * and passing no extras.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.activity.SettingActivity;

class SettingClickListener implements View.OnClickListener {
    final MineFragment fragment;

    SettingClickListener(MineFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SettingActivity.class);
        fragment.startActivity(intent);
    }
}
