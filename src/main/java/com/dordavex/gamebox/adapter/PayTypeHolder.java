/*
 * Caches the two text views of a payment row plus a reference to its adapter.
 */
package com.dordavex.gamebox.adapter;

import android.widget.TextView;

class PayTypeHolder {
	
	TextView typeView ;
	TextView nameView;
	
	final PayTypeAdapter owner;
	PayTypeHolder( PayTypeAdapter owner ) {
		this.owner = owner;
	}
}
