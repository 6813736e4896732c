/*
 * Saves and reads login accounts in the private "login_accounts" preferences, with one key per
 * user name and CryptoUtil handling the password text.
 */
package com.dordavex.gamebox.support;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The login screen's saved accounts: user name to password, the password stored encrypted.
 */
public class LocalKeyValueStore {
	private final SharedPreferences prefs;

	public LocalKeyValueStore(Context context) {
		prefs = context.getSharedPreferences("login_accounts", Context.MODE_PRIVATE);
	}

	public void saveEntry(String username, String password) {
		// Saving the same user name again overwrites its password. apply writes to disk in the
		// background.
		prefs.edit().putString(username, CryptoUtil.encrypt(password.getBytes())).apply();
	}

	public Map readEntries() {
		Map<String, String> entries = new HashMap<String, String>();
		for (Iterator it = prefs.getAll().entrySet().iterator(); it.hasNext(); ) {
			Map.Entry entry = (Map.Entry) it.next();
			// Every stored value is decrypted. A non-String value or text that does not decrypt
			// throws, so the file must hold only entries written by saveEntry.
			entries.put((String) entry.getKey(), CryptoUtil.decrypt((String) entry.getValue()));
		}
		return entries;
	}
}
