/*
 * Holds the app's storage folders and the download button's state machine. createDirectories must
 * run before getApkFile, because the folder fields stay null until it sets them. startDownload
 * reads the game's state and acts on it. It writes the new state to the same GameInfo and to
 * DownloadGameDao, broadcasts it, and then has DownloadManager start or pause the task.
 */
package com.dordavex.gamebox.support;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.api.PlayGameApi;
import com.dordavex.gamebox.api.StatisticsApi;
import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.database.DownloadGameDao;
import com.dordavex.gamebox.view.ToastUtils;

import java.io.File;

/**
 * Where the app keeps its files: the app's external files folder (internal storage when there is
 * none), with the database and the downloaded APKs in their own folders.
 */
public class DownloadPaths {
	public static String databaseDir;
	public static String downloadDir;

	/**
	 * Sets the folders under the application's files folder and creates them; the application
	 * calls it at start.
	 */
	public static void createDirectories() {
		// getExternalFilesDir returns null when external storage is unavailable, and then internal
		// storage is used.
		File root = MyApplication.getInstance().getExternalFilesDir(null) != null
				? MyApplication.getInstance().getExternalFilesDir(null) : MyApplication.getInstance().getFilesDir();
		databaseDir = new File(root, "database").getPath();
		downloadDir = new File(root, "download").getPath();
		new File(databaseDir).mkdirs();
		new File(downloadDir).mkdirs();
	}

	public static File getApkFile(int id, String name) {
		// For example, name "Foo" with id 12 gives Foo_12.apk inside downloadDir.
		return new File(downloadDir, name + "_" + id + ".apk");
	}

	/**
	 * A download button press: starts (state 0), continues (-3) or pauses (-1 downloading, -2
	 * waiting) the game's download, installs it (1) or opens it (2). The new state is stored and
	 * sent to the screens as "dl_state". source is the calling screen's code (1 home, open-server
	 * and ad lists; 2 game list; 3 ranking or search; 5 game page; 7 download manager), reported
	 * with each download started.
	 */
	public static void startDownload(GameInfo info, int source) {
		// Install and open return early, with no change of state, no database write and no
		// broadcast.
		if (info.state == 1) {
			PackageHelper.installApk(getApkFile(info.id, info.name));
			return;
		}
		if (info.state == 2) {
			Intent launch = MyApplication.getInstance().getPackageManager().getLaunchIntentForPackage(info.packageName);
			// If the package has no launch intent, for example because it is not installed, the
			// press does nothing and no play is reported.
			if (launch != null) {
				launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				MyApplication.getInstance().startActivity(launch);
				PlayGameApi.playGame(info.id);
			}
			return;
		}
		boolean start;
		// Trace from state 0: the network check passes, the start is reported, a row is inserted,
		// and the state becomes -1. That state is then stored and broadcast as code -1, and the
		// task starts.
		if (info.state == 0 || info.state == -3) {
			if (!networkAllowed()) {
				ToastUtils.showMessage("当前不是WiFi网络，可在下载设置中关闭仅WiFi下载");
				return;
			}
			if (info.state == 0) {
				// status 1: a download started
				StatisticsApi.report(info.id, 1, source);
			}
			// Continuing from -3 finds the row already present, so the insert is skipped.
			DownloadGameDao.insertGameIfAbsent(info);
			start = true;
			info.state = -1;
		} else if (info.state == -1 || info.state == -2) {
			start = false;
			info.state = -3;
		} else {
			// Any other state leaves the game, the database and the screens untouched.
			return;
		}
		// The database is updated before the broadcast and before the task starts or pauses.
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

	/** "only_wifi_download" (on unless the download settings turn it off) allows Wi-Fi only. */
	private static boolean networkAllowed() {
		// When the setting was never saved, the default true applies and only Wi-Fi is allowed.
		if (!(Boolean) PreferenceStore.getPreference("only_wifi_download", true)) {
			return true;
		}
		ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network, the check fails and the download does not start.
		return network != null && network.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
