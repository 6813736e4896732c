/*
 * Opens the gift box: it records when the gift was shown, starts GiftOpenActivity and closes the
 * shop gift screen.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.support.PreferenceStore;

class GiftBoxOpenClickListener implements View.OnClickListener {
	final ShopGiftActivity activity;

	GiftBoxOpenClickListener(ShopGiftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The current time in milliseconds is stored under "gift_showtime" before leaving.
		PreferenceStore.putPreference("gift_showtime", System.currentTimeMillis());
		activity.startActivity(new Intent(activity,GiftOpenActivity.class));
		// Finishing removes the shop gift screen, so back from the gift screen does not return to
		// it.
		activity.finish();
	}
}
