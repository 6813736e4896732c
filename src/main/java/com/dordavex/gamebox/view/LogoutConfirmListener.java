/*
 * Confirms logout. It starts the server logout request, clears the stored login fields, broadcasts
 * "logout" locally and closes the dialog.
 */
package com.dordavex.gamebox.view;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.support.PreferenceStore;

class LogoutConfirmListener implements View.OnClickListener {
    final LogoutDialog dialog;

    LogoutConfirmListener(LogoutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The request runs asynchronously, so local data is cleared without waiting for the
        // server's answer.
        this.dialog.requestLogout();
        PreferenceStore.putPreference("default_login", Boolean.valueOf(false));
        PreferenceStore.putPreference("uid", "");
        PreferenceStore.putPreference("username", "");
        Intent intent = new Intent("logout");
        MyApplication.getInstance().sendLocalBroadcast(intent);
        this.dialog.dismiss();
    }
}
