/*
 * Caches the type and name text views of a news row so they can be reused.
 */
package com.dordavex.gamebox.adapter;

import android.widget.TextView;

class NewsHolder {
	TextView type;
	TextView name;
}
