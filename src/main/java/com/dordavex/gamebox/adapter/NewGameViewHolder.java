/*
 * Caches a new-game row's icon, name, download button and MyProgress view.
 */
package com.dordavex.gamebox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.dordavex.gamebox.view.MyProgress;

class NewGameViewHolder {

    ImageView icon;
    TextView name;
    TextView download;
    MyProgress progress;

}
