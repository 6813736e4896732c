/*
 * Opens ChangePasswordActivity when the bound view on the account management screen is clicked.
 * AccountManageActivity is used both as the intent context and as the activity that starts it.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.view.View;

class AccountChangePasswordClickListener implements View.OnClickListener {
	final AccountManageActivity activity;

	AccountChangePasswordClickListener(AccountManageActivity activity) {
		this.activity = activity;
	}

	@Override    
	public void onClick(View v) {
		activity.startActivity(new Intent(activity,ChangePasswordActivity.class));
	}
}
