/*
 * Caches a ranking row's icon, name, concat, desc, download button and MyProgress views.
 */
package com.dordavex.gamebox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.dordavex.gamebox.view.MyProgress;

class RankingsViewHolder {

    ImageView icon;
    TextView name;
    TextView concat;
    TextView desc;
    TextView download;
    MyProgress progress;

}
