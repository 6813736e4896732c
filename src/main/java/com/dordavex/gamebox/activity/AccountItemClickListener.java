/*
 * Fills the login form from the chosen saved account and closes the popup.
 */
package com.dordavex.gamebox.activity;

import android.view.View;
import android.widget.AdapterView;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final LoginActivity activity;

    AccountItemClickListener(LoginActivity act) {
        this.activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // usernames and passwords are read at the same position, so the two lists must stay
        // index-aligned and the same length.
        String user = (String) activity.usernames.get(position);
        activity.usernameInput.setText(user);
        activity.passwordInput.setText((String) activity.passwords.get(position));
        activity.accountPopup.dismiss();
    }
}
