/*
 * Caches one ranking row's views, including the ProgressBar that takes the place of the summary
 * text in some states.
 */
package com.dordavex.gamebox.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class RankingsHolder {
	ImageView icon;
	TextView name;
	TextView concat;
	TextView desc;
	TextView downloadButton;
	ProgressBar progress;
}
