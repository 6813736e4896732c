package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.activity.NumberIntroActivity;

/**
 * Replaces InitialNumberIntroClickListener on the account row once showAccountCounts runs. It builds a
 * NumberIntroActivity intent.
 */
class NumberIntroClickListener implements View.OnClickListener {
    final MineFragment fragment;

    NumberIntroClickListener(MineFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), NumberIntroActivity.class);
        fragment.startActivity(intent);
    }
}
