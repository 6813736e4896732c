/*
 * Caches the three views of one intro_news_item row, so IntroNewsAdapter skips findViewById when
 * it reuses that row.
 */
package com.dordavex.gameintro.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NewsViewHolder {

    TextView titleView;
    TextView contentView;
    ImageView imageView;

}
