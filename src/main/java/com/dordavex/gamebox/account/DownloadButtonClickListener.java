/*
 * Click handler for the download button: it passes the fragment's current game info to
 * DownloadPaths.startDownload with the fixed argument 5.
 */
package com.dordavex.gamebox.account;

import android.view.View;

import com.dordavex.gamebox.support.DownloadPaths;

class DownloadButtonClickListener implements View.OnClickListener {
	final GameZoneDetailFragment fragment;
	DownloadButtonClickListener(GameZoneDetailFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		DownloadPaths.startDownload(fragment.gameInfo, 5);
	}
}
