/*
 * Caches an in-progress row's icon, name, progress text, progress bar and download button.
 */
package com.dordavex.gamebox.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class DownloadingViewHolder {

    ImageView icon;
    TextView name;
    TextView concat;
    ProgressBar progress;
    TextView download;

}
