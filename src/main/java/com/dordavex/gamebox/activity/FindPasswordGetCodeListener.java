/*
 * Forwards a click to FindPasswordActivity.sendVerifyCode, so the activity decides how the code
 * request is made.
 */
package com.dordavex.gamebox.activity;

import android.view.View;

class FindPasswordGetCodeListener implements View.OnClickListener {

    final FindPasswordActivity activity;

    FindPasswordGetCodeListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendVerifyCode();
    }
}
