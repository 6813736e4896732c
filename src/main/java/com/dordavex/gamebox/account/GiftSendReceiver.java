/*
 * Passes each local "dl_state" broadcast, with its extras, to the fragment's updateGiftState; any
 * other action is ignored.
 */
package com.dordavex.gamebox.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GiftSendReceiver extends BroadcastReceiver {
	final GiftSendFragment fragment;

	GiftSendReceiver(GiftSendFragment fragment) {
		this.fragment = fragment;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		switch (action) {
		case "dl_state":
			fragment.updateGiftState(intent);
			break;
		default:
			break;
		}
	}
}
