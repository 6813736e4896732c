/*
 * Caches one category row's icon, name and description views for reuse.
 */
package com.dordavex.gamebox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder {

    ImageView icon;
    TextView name;
    TextView desc;

}
