/*
 * Opens BindPhoneActivity when the bound view on the account management screen is clicked.
 * AccountManageActivity serves as both the intent context and the activity that starts it.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.view.View;

class AccountBindPhoneClickListener implements View.OnClickListener {
	final AccountManageActivity activity;

	AccountBindPhoneClickListener(AccountManageActivity activity) {
		this.activity = activity;
	}

	@Override  
	public void onClick(View v) {
		activity.startActivity(new Intent(activity,BindPhoneActivity.class));
	}
}
