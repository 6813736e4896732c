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
        String user = activity.accountNames.get(position);
        activity.usernameInput.setText(user);
        activity.passwordInput.setText(activity.accountPasswords.get(position));
        activity.accountPopup.dismiss();
    }
}
