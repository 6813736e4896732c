/*
 * Holds the title and content views of one secondpage_item_news row, so SecondNewsAdapter can
 * reuse them without new lookups.
 */
package com.dordavex.gameintro.adapter;

import android.widget.TextView;

class SecondViewHolder {

    TextView  titleView;
    TextView contentView;

}
