/*
 * Opens FindPasswordActivity over the login screen. LoginActivity is not finished, so Back returns
 * to it, unlike with RegisterClickListener.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.view.View;

class FindPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    FindPasswordClickListener(LoginActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, FindPasswordActivity.class);
        activity.startActivity(intent);
    }
}
