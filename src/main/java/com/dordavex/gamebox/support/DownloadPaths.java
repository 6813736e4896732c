package com.dordavex.gamebox.support;

import android.content.Intent;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.database.DownloadGameDao;

import java.io.File;

/**
 * Where the app keeps its files: the app's external files folder (internal storage when there is
 * none), with the database and the downloaded APKs in their own folders.
 */
public class DownloadPaths {
	private static final File root = MyApplication.getInstance().getExternalFilesDir(null) != null
			? MyApplication.getInstance().getExternalFilesDir(null) : MyApplication.getInstance().getFilesDir();
	public static final String databaseDir = new File(root, "database").getPath();
	public static final String downloadDir = new File(root, "download").getPath();

	public static void createDirectories() {
		new File(databaseDir).mkdirs();
		new File(downloadDir).mkdirs();
	}

	public static File getApkFile(int id, String name) {
		return new File(downloadDir, name + "_" + id + ".apk");
	}

	/**
	 * A download button press: starts (state 0), continues (-3) or pauses (-1 downloading, -2
	 * waiting) the game's download. The new state is stored and sent to the screens as "dl_state".
	 * source is the calling screen's code (1 home, open-server and ad lists; 2 game list; 3 ranking
	 * or search; 5 game page; 7 download manager).
	 */
	public static void startDownload(GameInfo info, int source) {
		boolean start;
		if (info.state == 0 || info.state == -3) {
			DownloadGameDao.insertGameIfAbsent(info);
			start = true;
			info.state = -1;
		} else if (info.state == -1 || info.state == -2) {
			start = false;
			info.state = -3;
		} else {
			return;
		}
		DownloadGameDao.updateDownloadState(info.id, info.state);
		Intent intent = new Intent("dl_state");
		intent.putExtra("code", info.state);
		intent.putExtra("game_id", info.id);
		MyApplication.getInstance().sendLocalBroadcast(intent);
		if (start) {
			DownloadManager.getInstance().start(info);
		} else {
			DownloadManager.getInstance().pause(info.id);
		}
	}
}
