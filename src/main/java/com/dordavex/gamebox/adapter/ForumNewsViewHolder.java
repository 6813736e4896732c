/*
 * Caches a forum row's marker image, title and time views.
 */
package com.dordavex.gamebox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ForumNewsViewHolder {

    ImageView mark;
    TextView title;
    TextView time;

}
