/*
 * Wraps CryptoHelper.crypt with one fixed seed. encrypt returns Base64 without line breaks, and
 * decrypt reverses both steps to give back the original text.
 */
package com.dordavex.gamebox.support;

import android.util.Base64;

import javax.crypto.Cipher;

/**
 * Encrypts stored passwords; decrypt gives back the text, which auto-login sends again.
 */
public class CryptoUtil {
	private static final String SEED = "dordavex-account";

	public static String encrypt(byte[] data) {
		return Base64.encodeToString(CryptoHelper.crypt(Cipher.ENCRYPT_MODE, SEED, data), Base64.NO_WRAP);
	}

	public static String decrypt(String text) {
		// new String uses the platform charset, the same one getBytes used when LocalKeyValueStore
		// saved the text.
		return new String(CryptoHelper.crypt(Cipher.DECRYPT_MODE, SEED, Base64.decode(text, Base64.NO_WRAP)));
	}
}
