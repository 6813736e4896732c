/*
 * Opens EarnPointActivity from the VIP screen when clicked, using VipActivity as the intent
 * context and the launcher.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.view.View;

class EarnPointClickListener implements View.OnClickListener {
	final VipActivity activity;

	EarnPointClickListener(VipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity,EarnPointActivity.class));
	}
}
