/*
 * Fills PayActivity's recharge screen once the payment configuration arrives. The money and rate
 * options are converted to integer lists and used to build the option grids and the payment maps.
 * It then preselects amount 100 and the first payment method, shows the platform rate and computes
 * the first conversion. Finally it wires grid taps through PaymentItemClickListener. Errors are
 * printed and shown as a message.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gameinfo.R;
import com.dordavex.gamebox.data.PaymentConfig;

import rx.Subscriber;

class PaymentInfoSubscriber extends Subscriber<PaymentConfig> {
    final PayActivity activity;

    PaymentInfoSubscriber(PayActivity activity) {
        this.activity = activity;
    }

    public void onPaymentInfo(PaymentConfig paymentConfig) {
        activity.moneyOptions = activity.toIntegerList(paymentConfig.moneys);
        activity.integrationOptions = activity.toIntegerList(paymentConfig.integrationRate);
        activity.setupMoneyList();
        activity.setupIntegrationList();
        // Marks every money option equal to 100 as checked, matching the amount text set just
        // below. If no option is 100, the text still reads "100" but no cell is checked.
        for (int i = 0; i < activity.moneyOptions.size(); ++i) {
            if (activity.moneyOptions.get(i) == 100) {
                activity.checkedIcons.put(i, R.mipmap.pay_checked);
            }
        }
        activity.amountView.setText("100");

        activity.payments = paymentConfig.payments;
        // setupPaymentMaps must run before the index-0 reads below, because they take the first
        // entry of paymentNames, paymentIcons and paymentCodes.
        activity.setupPaymentMaps(activity.payments);
        activity.updateSelectedPayment();
        // set default value
        activity.selectedPaymentView.setText(activity.paymentNames.get(0));
        activity.selectedPaymentIcon.setBackgroundResource(activity.paymentIcons.get(0));
        activity.selectedPaymentCode = activity.paymentCodes.get(0);
        activity.rateView.setText("*兑换比例：1元=" + paymentConfig.platformRate + "平台币");
        // calculateRate receives the amount text that was just set, "100", so the rate display
        // starts in step with the default selection.
        activity.calculateRate(activity.amountView.getText().toString());
        activity.amountGrid.setAdapter(activity.amountAdapter);
        // Passing this subscriber lets the listener reach the activity through parent.activity.
        activity.amountGrid.setOnItemClickListener(new PaymentItemClickListener(this));
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        activity.showMessage(e.getMessage());
    }

    @Override
    public void onNext(PaymentConfig paymentConfig) {
        onPaymentInfo(paymentConfig);
    }
}
