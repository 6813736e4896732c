/*
 * Reacts to the local "get_gift" broadcast by clearing and reloading the fragment's received-gift
 * list; any other action is ignored.
 */
package com.dordavex.gamebox.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GiftListReceiver extends BroadcastReceiver {
	final GiftListFragment fragment;

	GiftListReceiver(GiftListFragment fragment) {
		this.fragment = fragment;
	}

	public void onReceive(Context context, Intent intent) {
		switch (intent.getAction()) {
		case "get_gift":
			fragment.reloadGifts();
			break;
		default:
			break;
		}
	}
}
