/*
 * Shows the logout dialog owned by AccountManageActivity on click. The logoutDialog field is read
 * at click time, not when the listener is built, so it only has to exist by the first click.
 */
package com.dordavex.gamebox.activity;

import android.view.View;

class AccountShowDialogClickListener implements View.OnClickListener {
	final AccountManageActivity activity;

	AccountShowDialogClickListener(AccountManageActivity activity) {
		this.activity = activity;
	}

	@Override   
	public void onClick(View v) {
		activity.logoutDialog.show();
	}
}
