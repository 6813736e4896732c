/*
 * Listens for broadcasts on behalf of ShopActivity. A login_success action calls onLoginSuccess,
 * and any other action is ignored.
 */
package com.dordavex.gamebox.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginSuccessReceiver extends BroadcastReceiver {
	final ShopActivity activity;

	LoginSuccessReceiver(ShopActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// A switch on a String throws NullPointerException if the received intent has no action.
		switch (action) {
		case "login_success":
			activity.onLoginSuccess();
			break;
		}
	}
}
