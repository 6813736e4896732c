/*
 * Holds icon, name, concat, playerCount and downloadButton view references for one row.
 */
package com.dordavex.gamebox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {

    ImageView icon;
    TextView name;
    TextView concat;
    TextView playerCount;
    TextView downloadButton;

}
