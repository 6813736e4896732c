/*
 * Loads the values shared by every request once, in a static initializer that runs the first time
 * the class is touched. It calls MyApplication.getInstance(), so it must not be touched before
 * MyApplication.onCreate has set the instance.
 */
package com.dordavex.gamebox;

import java.io.InputStream;
import java.util.Properties;

/**
 * The values every request sends. agent, appId and sdkId ship in assets/dordavex.properties;
 * version is the app's versionName.
 */
public class AppConfig {
	public static String agent;
	public static String appId;
	public static String sdkId;
	public static String version;
	/** The device type sent as "device": 2 is Android. */
	public static final String platform = "2";

	static {
		Properties properties = new Properties();
		MyApplication app = MyApplication.getInstance();
		try {
			InputStream in = app.getAssets().open("dordavex.properties");
			properties.load(in);
			in.close();
			version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The "" defaults keep these three non-null even when the asset cannot be read; version
		// gets no default, and it is not read at all if opening or loading the asset throws first.
		agent = properties.getProperty("agent", "");
		appId = properties.getProperty("appId", "");
		sdkId = properties.getProperty("sdkId", "");
	}
}
