/*
 * Reads the device identifiers once, when getInstance first builds the singleton, and keeps them
 * for the life of the process. The udid, serial and system info are computed again on each call.
 */
package com.dordavex.gamebox.support;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dordavex.gamebox.MyApplication;

import java.util.UUID;

/**
 * Device identifiers sent with requests, read from the device's settings.
 */
public class DeviceInfo {
	private static DeviceInfo instance;
	private final String systemId;
	private final String imei;

	private DeviceInfo(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// A null ANDROID_ID becomes an empty string, so systemId, and with it getUdid, never sees
		// null.
		systemId = androidId == null ? "" : androidId;
		String deviceId = null;
		try {
			deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (RuntimeException e) {
			// No READ_PHONE_STATE grant, or no telephony: the system id stands in.
		}
		// A missing or empty device id falls back to systemId, so imei is never null.
		imei = deviceId == null || deviceId.length() == 0 ? systemId : deviceId;
	}

	/**
	 * This method is synchronized so that two threads calling it at once cannot build two
	 * instances.
	 */
	public static synchronized DeviceInfo getInstance() {
		if (instance == null) {
			instance = new DeviceInfo(MyApplication.getInstance());
		}
		return instance;
	}

	/** A stable id for this install's device, made from its system id and serial. */
	public String getUdid() {
		// nameUUIDFromBytes makes a name-based (version 3) UUID, so the same system id and serial
		// always give the same udid.
		return UUID.nameUUIDFromBytes((systemId + getSerialId()).getBytes()).toString();
	}

	public String getDeviceId() {
		return imei;
	}

	public String getImei() {
		return imei;
	}

	public String getSystemId() {
		return systemId;
	}

	public String getSerialId() {
		return Build.SERIAL;
	}

	public String getSystemInfo() {
		return Build.MODEL + " Android " + Build.VERSION.RELEASE;
	}
}
