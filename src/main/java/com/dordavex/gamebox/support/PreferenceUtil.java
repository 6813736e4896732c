/*
 * Reads and writes entries of the "account" preferences file through PreferenceStore, naming the
 * file anew on every call; the String helpers only cast or delegate.
 */
package com.dordavex.gamebox.support;

/**
 * The logged-in user's details in the "account" SharedPreferences file, which screens also read
 * directly; typed like PreferenceStore.
 */
public class PreferenceUtil {

	public static Object get(String key, Object defValue) {
		return PreferenceStore.read(PreferenceStore.prefs("account"), key, defValue);
	}

	public static String getString(String key, String defValue) {
		// The cast throws ClassCastException when the stored value is not a String.
		return (String) get(key, defValue);
	}

	public static void putPreference(String key, Object value) {
		PreferenceStore.write(PreferenceStore.prefs("account"), key, value);
	}

	public static void putString(String key, String value) {
		putPreference(key, value);
	}
}
