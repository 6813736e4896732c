package com.dordavex.gamebox.activity;

import android.view.View;

/**
 * Starts the SMS code request of BindPhoneActivity when its get-code button is clicked.
 */
class BindPhoneGetCodeListener implements View.OnClickListener {

    final BindPhoneActivity activity;

    BindPhoneGetCodeListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestVerifyCode();
    }
}
