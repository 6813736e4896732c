/*
 * Handles start commands and, for as long as it lives, registers InstallReceiver for package
 * installs so a downloaded game can move to state 2. Each start command carries one action, and an
 * unknown or null action does nothing. START_NOT_STICKY means the system does not recreate the
 * service with a null intent after killing it.
 */
package com.dordavex.gamebox;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.dordavex.gamebox.database.DownloadGameDao;
import com.dordavex.gamebox.support.DownloadManager;

/**
 * Background actions started by the screens: "close_app" ends the app, "dl_init" prepares the
 * downloader and "dl_finish" records a finished download (extra game_id).
 */
public class MyService extends Service {
	private InstallReceiver installReceiver;

	@Override
	public void onCreate() {
		super.onCreate();
		installReceiver = new InstallReceiver();
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		// Package-added broadcasts carry a package: URI, so without this scheme the filter would
		// match none of them.
		filter.addDataScheme("package");
		registerReceiver(installReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate; the receiver must be unregistered before the
		// service goes away.
		unregisterReceiver(installReceiver);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent maps to a null action, which matches no branch.
		String action = intent == null ? null : intent.getAction();
		if ("close_app".equals(action)) {
			// Downloads stop, the user is logged out and every open screen closes.
			DownloadManager.getInstance().stopAll();
			MyApplication.getInstance().setUserInfo(null);
			MyApplication.getInstance().sendLocalBroadcast(new Intent("close_activity"));
			stopSelf();
		} else if ("dl_init".equals(action)) {
			DownloadManager.getInstance().init();
		} else if ("dl_finish".equals(action)) {
			// 1: downloaded, ready to install
			int gameId = intent.getIntExtra("game_id", -1);
			DownloadGameDao.updateDownloadState(gameId, 1);
			Intent state = new Intent("dl_state");
			state.putExtra("code", 1);
			state.putExtra("game_id", gameId);
			MyApplication.getInstance().sendLocalBroadcast(state);
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
