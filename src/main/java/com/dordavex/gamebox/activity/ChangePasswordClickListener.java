/*
 * Forwards a click to ChangePasswordActivity.submitChange, so the activity decides what submitting
 * does.
 */
package com.dordavex.gamebox.activity;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {

    final ChangePasswordActivity activity;

    ChangePasswordClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitChange();
    }
}
