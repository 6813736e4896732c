/*
 * Forwards "dl_state" broadcasts to GameGiftFragment.updateGiftState. "dl_progress" is accepted
 * but does nothing, and the fragment registers this receiver for "dl_state" only.
 */
package com.dordavex.gamebox.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GiftDownloadReceiver extends BroadcastReceiver {
	final GameGiftFragment fragment;

	GiftDownloadReceiver(GameGiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		switch (intent.getAction()) {
			case "dl_progress":
				break;
			case "dl_state":
				fragment.updateGiftState(intent);
				break;
		}
	}
}
