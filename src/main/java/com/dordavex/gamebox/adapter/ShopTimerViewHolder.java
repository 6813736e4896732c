/*
 * Caches one cell's views for ShopTimerGridAdapter, which looks them up once and keeps this holder
 * in the cell's tag.
 */
package com.dordavex.gamebox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.dordavex.gamebox.view.VerticalProgressBar;

/**
 * 时段秒杀的holder
 */
class ShopTimerViewHolder {
    ImageView iconView;
    TextView nameText;
    TextView exchangeText;
    TextView numText;
    VerticalProgressBar progressBar;
}
