/*
 * Opens SetPersonActivity when the bound view on the account management screen is clicked.
 * AccountManageActivity is used as both the intent context and the launcher.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.view.View;

class AccountSetPersonClickListener implements View.OnClickListener {
	final AccountManageActivity activity;

	AccountSetPersonClickListener(AccountManageActivity activity) {
		this.activity = activity;
	}

	@Override 
	public void onClick(View v) {
		activity.startActivity(new Intent(activity,SetPersonActivity.class));
	}
}
