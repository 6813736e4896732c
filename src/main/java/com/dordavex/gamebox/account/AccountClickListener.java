/*
 * Routes a tap on the user header of MineFragment: with no user info held by the application it
 * opens the login screen, and otherwise it opens the account management screen.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.activity.AccountManageActivity;
import com.dordavex.gamebox.activity.LoginActivity;

class AccountClickListener implements View.OnClickListener {
    final MineFragment fragment;

    AccountClickListener(MineFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Null user info means logged out. The check runs on every tap, so a login made after the
        // view was built is picked up.
        if (MyApplication.getInstance().getUserInfo() == null) {
            fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
        } else {
            fragment.startActivity(new Intent(fragment.getActivity(), AccountManageActivity.class));

        }
    }
}
