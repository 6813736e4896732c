package com.dordavex.gamebox.activity;

import android.view.View;

/**
 * Sends the phone number and code of BindPhoneActivity for binding when its submit button is
 * clicked.
 */
class BindPhoneSubmitListener implements View.OnClickListener {

    final BindPhoneActivity activity;

    BindPhoneSubmitListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bindPhone();
    }
}
