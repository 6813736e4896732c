/*
 * Reads and writes settings in the private "settings" preferences file. get and put are aliases of
 * getPreference and putPreference, and read and write choose the typed SharedPreferences call from
 * the value's runtime class.
 */
package com.dordavex.gamebox.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.dordavex.gamebox.MyApplication;

/**
 * App settings and flags in SharedPreferences. A value is read with the type of its default
 * (Boolean, Integer, Long, Float or String) and stored with the type it has.
 */
public class PreferenceStore {

	public static Object getPreference(String key, Object defValue) {
		return read(prefs("settings"), key, defValue);
	}

	public static Object get(String key, Object defValue) {
		return getPreference(key, defValue);
	}

	public static void putPreference(String key, Object value) {
		write(prefs("settings"), key, value);
	}

	public static void put(String key, Object value) {
		putPreference(key, value);
	}

	static SharedPreferences prefs(String name) {
		return MyApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * The default's type must match the stored type. Reading a key saved as an Integer with a
	 * Boolean default throws ClassCastException inside SharedPreferences.
	 */
	static Object read(SharedPreferences sp, String key, Object defValue) {
		if (defValue instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defValue);
		} else if (defValue instanceof Integer) {
			return sp.getInt(key, (Integer) defValue);
		} else if (defValue instanceof Long) {
			return sp.getLong(key, (Long) defValue);
		} else if (defValue instanceof Float) {
			return sp.getFloat(key, (Float) defValue);
		}
		// Any other default, null included, reads a String. A default such as a Double fails the
		// String cast.
		return sp.getString(key, (String) defValue);
	}

	static void write(SharedPreferences sp, String key, Object value) {
		SharedPreferences.Editor editor = sp.edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else {
			// Other types are stored as their toString text, so a Double 1.5 becomes "1.5" and
			// reads back only with a String default. null is stored as null, which
			// SharedPreferences treats as removing the key.
			editor.putString(key, value == null ? null : value.toString());
		}
		// apply updates the in-memory values at once, so a read right after sees the new value,
		// and the file is written in the background.
		editor.apply();
	}
}
