/*
 * Mail row click handler installed by showAccountCounts: logged-out users go to the login screen
 * and logged-in users open MailActivity.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.activity.LoginActivity;
import com.dordavex.gamebox.activity.MailActivity;

class MailClickListener implements View.OnClickListener {
    final MineFragment fragment;


    MailClickListener(MineFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onClick(View view) {
        if (MyApplication.getInstance().getUserInfo() == null) {
            fragment.startActivity(new Intent(fragment.getActivity(),LoginActivity.class));
        } else {
            Intent intent = new Intent(fragment.getActivity(),MailActivity.class);
            fragment.startActivity(intent);
            // The unread-count badge is hidden on opening the mailbox and reappears only when
            // showAccountCounts runs again with a nonzero emailNum.
            fragment.mailBadge.hide();
        }
    }
}
