package com.dordavex.gamebox.support;

/**
 * The logged-in user's details in their own SharedPreferences file; typed like PreferenceStore.
 */
public class PreferenceUtil {

	public static Object get(String key, Object defValue) {
		return PreferenceStore.read(PreferenceStore.prefs("user"), key, defValue);
	}

	public static String getString(String key, String defValue) {
		return (String) get(key, defValue);
	}

	public static void putPreference(String key, Object value) {
		PreferenceStore.write(PreferenceStore.prefs("user"), key, value);
	}

	public static void putString(String key, String value) {
		putPreference(key, value);
	}
}
