/*
 * Click handler on MineFragment that picks a screen by login state: when the application holds no
 * user info it opens the login activity, otherwise the account activity. The check runs on every
 * click, so logging in changes the target without re-registering the listener.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.activity.CountActivity;
import com.dordavex.gamebox.activity.LoginActivity;

class CountClickListener implements View.OnClickListener {
    final MineFragment fragment;

    CountClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (MyApplication.getInstance().getUserInfo() == null) {
            fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
        } else {
            //账号
            Intent intent = new Intent(fragment.getActivity(), CountActivity.class);
            fragment.startActivity(intent);
        }
    }
}
