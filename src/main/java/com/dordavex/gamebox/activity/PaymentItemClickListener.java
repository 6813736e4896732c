/*
 * Handles taps on the amount grid. It clears earlier checks and marks the tapped cell, then
 * redraws the grid. The tapped money option is copied into the amount text and the rate
 * calculation.
 */
package com.dordavex.gamebox.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dordavex.gameinfo.R;

class PaymentItemClickListener implements AdapterView.OnItemClickListener {
    final PaymentInfoSubscriber parent;

    PaymentItemClickListener(PaymentInfoSubscriber parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        parent.activity.clearCheckedStates();
        // The put comes after clearing, so the tapped position is the one newly marked.
        // notifyDataSetChanged then redraws the cells with the new icons.
        parent.activity.checkedIcons.put(position, R.mipmap.pay_checked);
        parent.activity.amountAdapter.notifyDataSetChanged();
        parent.activity.amountView.setText(parent.activity.moneyOptions.get(position).toString());
        parent.activity.calculateRate(parent.activity.moneyOptions.get(position).toString());
    }
}
