/*
 * Holds the looked-up views of one exchange-record row, so a recycled row is rebound without
 * searching its layout again.
 */
package com.dordavex.gamebox.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 我的兑换记录适配holder
 */
class ExchangeLogViewHolder {
    /**
     * Views of one item_recharge row, looked up once in getView and kept in the row's tag.
     */
    LinearLayout expandLayout;
    LinearLayout headerLayout;

    /**
     * At most one group shows at a time: points and code for type "1", getMode for type "2".
     */
    LinearLayout repointLayout;
    LinearLayout codeLayout;
    LinearLayout getModeLayout;

    TextView nameText;
    TextView numText;
    TextView repointText;
    TextView payTimeText;
    TextView codeText;
    TextView getModeText;

    Button copyButton;
}
