package com.dordavex.gamebox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {

    ImageView icon;
    TextView title;
    TextView subtitle;
    TextView detail;
    TextView extra;

}
