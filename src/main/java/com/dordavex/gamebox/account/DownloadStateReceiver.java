/*
 * Routes local download broadcasts to GameZoneDetailFragment: "dl_progress" intents move the
 * progress bar, and "dl_state" intents update the download state and button.
 */
package com.dordavex.gamebox.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadStateReceiver extends BroadcastReceiver {
	final GameZoneDetailFragment fragment;

	DownloadStateReceiver(GameZoneDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Actions other than these two cases are ignored.
		switch (intent.getAction()) {
			case "dl_progress":
				fragment.updateDownloadProgress(intent);
				break;
			case "dl_state":
				fragment.updateDownloadState(intent);
				break;
		}
	}
}
