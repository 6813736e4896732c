/*
 * Supplies the amount grid of PayActivity, reading its lists directly: moneyLabels gives the count
 * and moneyOptions gives the items, so both must be the same length; integrationLabels and
 * checkedIcons are read by the same position.
 */
package com.dordavex.gamebox.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordavex.gameinfo.R;

/**
 * The amount grid of PayActivity: each amount, its points and its check mark.
 */
class PayAmountAdapter extends BaseAdapter {
    final PayActivity activity;

    PayAmountAdapter(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.moneyLabels.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.moneyOptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, since amounts have no ids of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused; every field is set again below, so no old text or mark stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_pay_amount, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_money)).setText(activity.moneyLabels.get(position));
        ((TextView) convertView.findViewById(R.id.tv_integration)).setText(activity.integrationLabels.get(position));
        // Unpicked cells get 0 from checkedIcons, and setBackgroundResource(0) removes any mark a
        // recycled view still shows.
        convertView.findViewById(R.id.iv_check).setBackgroundResource(activity.checkedIcons.get(position));
        return convertView;
    }
}
