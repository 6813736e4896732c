/*
 * A pay-click callback that only closes PayActivity's payment dialog, so paymentDialog must
 * already exist when it fires.
 */
package com.dordavex.gamebox.activity;

import android.view.View;

import com.dordavex.gamebox.view.OnPayClickListener;

class DialogDismissClickListener implements OnPayClickListener {
    final PayActivity activity;

    DialogDismissClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayClick(View view) {
        activity.paymentDialog.dismiss();
    }
}
