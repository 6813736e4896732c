/*
 * Keeps a static reference to itself, set in onCreate, which AppConfig and the screens reach
 * through getInstance; it is null until onCreate has run. The user lives only in memory, with null
 * meaning logged out, and local broadcasts go through one helper.
 */
package com.dordavex.gamebox;

import android.app.Application;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dordavex.gamebox.data.UserInfo;
import com.dordavex.gamebox.support.DisplayOptions;
import com.dordavex.gamebox.support.DownloadPaths;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: holds the logged-in user and starts what the app needs at start.
 */
public class MyApplication extends Application {
	private static MyApplication instance;
	private UserInfo userInfo;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so that anything run later in start-up and every later getInstance call gets
		// a non-null instance.
		instance = this;
		// DatabaseManager opens its database in DownloadPaths.databaseDir with this context.
		DownloadPaths.createDirectories();
		// The image loader must be initialised once before any display call; icons use the default
		// icon options unless a caller passes others.
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(DisplayOptions.defaultIconOptions).build());
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * The login name of the logged-in user, "" when nobody is logged in.
	 */
	public String getUserName() {
		return userInfo == null ? "" : userInfo.username;
	}

	/**
	 * The uid sent as "uid" in requests, "" when nobody is logged in.
	 */
	public String getUid() {
		return userInfo == null ? "" : userInfo.uid;
	}

	/**
	 * Local broadcasts stay inside this process; InstallReceiver and MyService send "dl_state" and
	 * "close_activity" through here.
	 */
	public void sendLocalBroadcast(Intent intent) {
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
}
