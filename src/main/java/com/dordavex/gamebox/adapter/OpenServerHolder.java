/*
 * Caches one open-server row's views, including the MyProgress bar that can take the place of the
 * size text.
 */
package com.dordavex.gamebox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.dordavex.gamebox.view.MyProgress;

class OpenServerHolder {
	ImageView icon;
	TextView name;
	TextView concat;
	TextView time;
	TextView server;
	TextView downloadButton;
	MyProgress progress;
}
