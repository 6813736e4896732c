/*
 * Buy button handler on the shop detail screen. If the application holds user info,
 * ShopDetailActivity.exchange runs. With no logged-in user the login screen opens instead, and no
 * exchange is attempted.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.MyApplication;

class BuyClickListener implements View.OnClickListener {
	final ShopDetailActivity activity;

	BuyClickListener(ShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override  
	public void onClick(View v) {
		if (MyApplication.getInstance().getUserInfo() != null) {
			activity.exchange();
		} else {
			activity.startActivity(new Intent(activity,LoginActivity.class));
		}
	}
}
