/*
 * Opens NumberIntroActivity from the owning fragment on each tap, with no login check and no
 * extras. It reads nothing from the clicked view.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.activity.NumberIntroActivity;

class InitialNumberIntroClickListener implements View.OnClickListener {
    final MineFragment fragment;

    InitialNumberIntroClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //账号介绍界面
        Intent intent = new Intent(fragment.getActivity(), NumberIntroActivity.class);
        fragment.startActivity(intent);
    }
}
