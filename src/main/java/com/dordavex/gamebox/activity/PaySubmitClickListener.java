/*
 * Click handler that starts the payment by calling pay() on the PayActivity it was built with.
 */
package com.dordavex.gamebox.activity;

import android.view.View;

class PaySubmitClickListener implements View.OnClickListener {
    final PayActivity activity;

    PaySubmitClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pay();
    }
}
