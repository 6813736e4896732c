/*
 * Caches a finished-download row's icon, name and download button views.
 */
package com.dordavex.gamebox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DownloadFinishViewHolder {

    ImageView icon;
    TextView name;
    TextView download;

}
