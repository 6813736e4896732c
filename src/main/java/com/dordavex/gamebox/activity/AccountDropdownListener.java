/*
 * Opens the saved-account popup from the login screen, or shows a please-log-in toast when
 * LoginActivity holds no saved usernames.
 */
package com.dordavex.gamebox.activity;

import android.view.View;

import com.dordavex.gamebox.view.ToastUtils;

class AccountDropdownListener implements View.OnClickListener {
    final LoginActivity activity;

    AccountDropdownListener(LoginActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        if (activity.usernames.size() > 0) {
            activity.showAccountPopup();
        } else {
            ToastUtils.showMessage("请登录");
        }
    }
}
