/*
 * Sends a logged-in user to account management, where the phone can be bound, and anyone else to
 * the login screen.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.MyApplication;

class EarnPointBindPhoneClickListener implements View.OnClickListener {

    final EarnPointActivity activity;

    EarnPointBindPhoneClickListener(EarnPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No user info means no one is logged in.
        if (MyApplication.getInstance().getUserInfo() != null) {
            activity.startActivity(new Intent(activity, AccountManageActivity.class));
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }
}
