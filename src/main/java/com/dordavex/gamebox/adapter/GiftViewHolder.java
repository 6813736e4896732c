/*
 * Holds one gift row's views; GiftAdapter.getView looks them up once and stores this holder as the
 * row's tag for reuse.
 */
package com.dordavex.gamebox.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 礼包列表项ViewHolder
 */
class GiftViewHolder {
    ImageView iconView;
    TextView nameText;
    TextView descText;
    TextView recommendText;
    TextView lastNumText;
    TextView getButton;
    ProgressBar progressBar;
}
