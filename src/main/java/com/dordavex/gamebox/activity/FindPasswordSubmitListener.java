/*
 * Forwards a click to FindPasswordActivity.submit, which decides what the reset submission sends.
 */
package com.dordavex.gamebox.activity;

import android.view.View;

class FindPasswordSubmitListener implements View.OnClickListener {

    final FindPasswordActivity activity;

    FindPasswordSubmitListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
