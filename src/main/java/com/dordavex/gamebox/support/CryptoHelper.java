/*
 * Turns a seed into an AES key and runs one whole-buffer encrypt or decrypt with it. encrypt adds
 * Base64 text on top, and crypt is shared with CryptoUtil.
 */
package com.dordavex.gamebox.support;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reversible AES encryption with a key made from a seed (the MD5 of the seed), Base64 text out.
 */
public class CryptoHelper {

	public static String encrypt(String seed, String clearText) {
		// getBytes uses the platform charset, which is UTF-8 on Android.
		return Base64.encodeToString(crypt(Cipher.ENCRYPT_MODE, seed, clearText.getBytes()), Base64.NO_WRAP);
	}

	static byte[] crypt(int mode, String seed, byte[] data) {
		try {
			// MD5 always yields 16 bytes, so the key is AES-128 whatever the seed's length.
			byte[] key = MessageDigest.getInstance("MD5").digest(seed.getBytes("UTF-8"));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(mode, new SecretKeySpec(key, "AES"));
			return cipher.doFinal(data);
		} catch (Exception e) {
			// Every checked failure, a padding error on decrypt included, leaves as an unchecked
			// RuntimeException.
			throw new RuntimeException(e);
		}
	}
}
