/*
 * Caches the icon, the text views and the copy button of one activation-code row.
 */
package com.dordavex.gamebox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NumberCodeHolder {
	ImageView icon;
	TextView name;
	TextView code;
	TextView endTime;
	TextView copyButton;
}
