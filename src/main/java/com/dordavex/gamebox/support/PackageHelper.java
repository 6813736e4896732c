/*
 * Reads this app's version code and hands a downloaded APK to the system installer.
 */
package com.dordavex.gamebox.support;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.FileProvider;

import com.dordavex.gamebox.MyApplication;

import java.io.File;

public class PackageHelper {

	/** This app's versionCode, 0 if it cannot be read. */
	public static int getVersionCode() {
		MyApplication app = MyApplication.getInstance();
		try {
			return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/** Hands the APK (under DownloadPaths) to the system installer through the app's FileProvider. */
	public static void installApk(File apk) {
		MyApplication app = MyApplication.getInstance();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The authority is the package name plus ".files". getUriForFile throws
		// IllegalArgumentException unless a FileProvider with that authority shares the APK's
		// folder.
		intent.setDataAndType(FileProvider.getUriForFile(app, app.getPackageName() + ".files", apk),
				"application/vnd.android.package-archive");
		// NEW_TASK is needed because the activity starts from the application context. The read
		// grant lets the installer open the content URI.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		app.startActivity(intent);
	}
}
