/*
 * Opens RegisterActivity and finishes LoginActivity, so Back from registration does not return to
 * the login screen.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterClickListener(LoginActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
