/*
 * Click handler for the download text view. It starts a download of the fragment's current game
 * info, passing the same fixed argument 5.
 */
package com.dordavex.gamebox.account;

import android.view.View;

import com.dordavex.gamebox.support.DownloadPaths;

class DownloadClickListener implements View.OnClickListener {
	final GameZoneDetailFragment fragment;
	DownloadClickListener(GameZoneDetailFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		DownloadPaths.startDownload(fragment.gameInfo, 5);
	}
}
