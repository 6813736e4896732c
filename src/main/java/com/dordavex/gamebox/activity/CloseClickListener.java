/*
 * Closes the shop detail screen by finishing ShopDetailActivity whenever the bound view is
 * clicked.
 */
package com.dordavex.gamebox.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final ShopDetailActivity activity;

	CloseClickListener(ShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override   
	public void onClick(View v) {
		activity.finish();
	}
}
