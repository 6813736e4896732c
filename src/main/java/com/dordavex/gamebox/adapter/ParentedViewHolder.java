/*
 * Holds a label view plus the TextListAdapter passed in at construction.
 */
package com.dordavex.gamebox.adapter;

import android.widget.TextView;

 class ParentedViewHolder {

	final TextListAdapter owner;

	TextView label;

	ParentedViewHolder( TextListAdapter owner ) {
		this.owner = owner;
	}
}
