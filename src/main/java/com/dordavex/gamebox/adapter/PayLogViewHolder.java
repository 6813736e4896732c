/*
 * Keeps the views of one item_exchange payment row, so PayLogAdapter can rebind a recycled row
 * without calling findViewById again.
 */
package com.dordavex.gamebox.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class PayLogViewHolder {

    LinearLayout expandable;
    LinearLayout header;
    TextView title;
    TextView price;
    TextView state;

    TextView orderNo;
    TextView payTime;
    TextView payType;
    TextView ptb;

}
