/*
 * Sends logged-out users to the login screen and logged-in users to the mail screen. The mail
 * badge is hidden once that screen is started.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.activity.LoginActivity;
import com.dordavex.gamebox.activity.MailActivity;

class InitialMailClickListener implements View.OnClickListener {
    final MineFragment fragment;

    InitialMailClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Login is judged only by whether MyApplication holds a user, and it is checked again on
        // every tap.
        if (MyApplication.getInstance().getUserInfo() == null) {
            fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
        } else {
            //消息
            Intent intent = new Intent(fragment.getActivity(), MailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(intent);
            fragment.mailBadge.hide();
        }
    }
}
