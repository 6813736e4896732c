/*
 * Forwards the login button press straight to LoginActivity.login(); no checks happen in this
 * class.
 */
package com.dordavex.gamebox.activity;

import android.view.View;

class LoginButtonListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginButtonListener(LoginActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.login();
    }
}
