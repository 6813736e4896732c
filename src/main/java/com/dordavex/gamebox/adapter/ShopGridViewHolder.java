/*
 * Caches one shop cell's views; ShopGridAdapter.getView finds them once and keeps this holder in
 * the cell's tag.
 */
package com.dordavex.gamebox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.dordavex.gamebox.view.VerticalProgressBar;

/**
 * 积分商城的holder
 */
class ShopGridViewHolder {
    ImageView iconView;
    ImageView vipIconView;
    TextView nameText;
    TextView titleText;
    TextView priceText;
    TextView numText;
    VerticalProgressBar progressBar;
}
