/*
 * Forwards local dl_state broadcasts to the fragment's updateDownloadState and ignores any other
 * action.
 */
package com.dordavex.gamebox.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadFinishReceiver extends BroadcastReceiver {
	final DownloadFinishFragment owner;

	DownloadFinishReceiver(DownloadFinishFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The fragment's filter admits only dl_state, so in practice only the first case is
		// reached.
		switch (intent.getAction()) {
		case "dl_state":
			owner.updateDownloadState(intent);
			break;

		default:
			break;
		}
	}
}
