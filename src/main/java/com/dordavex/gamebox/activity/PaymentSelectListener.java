/*
 * Applies a payment method chosen in the payment dialog and then closes the dialog. The tapped
 * position indexes paymentNames, paymentIcons and paymentCodes, which must therefore share one
 * order.
 */
package com.dordavex.gamebox.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dordavex.gamebox.view.OnPayItemClickListener;

class PaymentSelectListener implements OnPayItemClickListener {
    final PayActivity activity;

    PaymentSelectListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPaymentView.setText(activity.paymentNames.get(position));
        activity.selectedPaymentIcon.setBackgroundResource(activity.paymentIcons.get(position));
        activity.selectedPaymentCode = activity.paymentCodes.get(position);
        activity.paymentDialog.dismiss();
    }
}
