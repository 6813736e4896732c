/*
 * Click handler that opens the activity's payment-method dialog, and does nothing while
 * paymentDialog is still null.
 */
package com.dordavex.gamebox.activity;

import android.view.View;

class PayMethodClickListener implements View.OnClickListener {
    final PayActivity activity;

    PayMethodClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // the dialog exists once the methods are loaded
        if (activity.paymentDialog != null) {
            activity.paymentDialog.show();
        }
    }
}
