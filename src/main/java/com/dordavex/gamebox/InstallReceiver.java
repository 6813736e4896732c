/*
 * Reacts to package-added broadcasts by looking the package up in the download table. A package
 * that is not found there (id -1) is ignored, so only games this app downloaded change state.
 */
package com.dordavex.gamebox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dordavex.gamebox.database.DownloadGameDao;
import com.dordavex.gamebox.support.DownloadPaths;
import com.dordavex.gamebox.support.PreferenceStore;

/**
 * A downloaded game got installed: state 2 (open) is stored and sent as "dl_state", and its APK
 * is deleted when the download settings ask for it ("delete_after_install"). MyService registers
 * it while it runs.
 */
class InstallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The data URI of a package broadcast has the form package:<name>, so the scheme-specific
		// part is the package name.
		String packageName = intent.getData().getSchemeSpecificPart();
		int gameId = DownloadGameDao.getIdByPackageName(packageName);
		if (gameId == -1) {
			return;
		}
		DownloadGameDao.updateDownloadState(gameId, 2);
		Intent state = new Intent("dl_state");
		state.putExtra("code", 2);
		state.putExtra("game_id", gameId);
		MyApplication.getInstance().sendLocalBroadcast(state);
		// The setting is read as a Boolean defaulting to false, so the APK is kept unless the
		// setting is on; the file is found by game id and stored name.
		if ((Boolean) PreferenceStore.getPreference("delete_after_install", false)) {
			DownloadPaths.getApkFile(gameId, DownloadGameDao.getNameByPackageName(packageName)).delete();
		}
	}
}
