/*
 * Builds the params for signed requests. Every value is copied as a string into a key-sorted map,
 * and the sign is computed over that map. The result holds the copied params plus "sign". The
 * overload chosen decides whether the result stays a HashMap or is turned into RequestParams by
 * HttpClient.
 */
package com.dordavex.gamebox.support;

import android.app.Activity;
import android.content.Context;

import com.loopj.android.http.RequestParams;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request params: "sign" is the lowercase hex MD5 of the other params sorted by key, as
 * "k1=v1&k2=v2&...", followed by "&key=" and the shared key. A null value is sent as "".
 */
public class RequestSigner {
	/**
	 * Only appended to the text that is hashed. It never goes into the returned params, so only
	 * the sign derived from it is sent.
	 */
	private static final String KEY = "gamebox-request-key";

	public static HashMap buildSignedParams(HashMap params) {
		return sign(params, false);
	}

	/**
	 * A HashMap argument picks the more specific HashMap overload instead, and gets a HashMap
	 * back.
	 */
	public static RequestParams buildSignedParams(Map params) {
		return HttpClient.toRequestParams(sign(params, false));
	}

	/**
	 * Payment requests: cardType is sent but left out of the signature.
	 */
	public static HashMap buildSignedParamsExcludingCardType(HashMap params) {
		return sign(params, true);
	}

	/**
	 * True when the game box runs as the app itself (its screen is the task's root); false when it
	 * was opened over the guide app, which a back press returns to.
	 */
	public static boolean isEnabled(Context context) {
		// Any context that is not an Activity counts as true.
		return !(context instanceof Activity) || ((Activity) context).isTaskRoot();
	}

	private static HashMap sign(Map params, boolean excludeCardType) {
		// Keys sort in String natural order, so uppercase sorts before lowercase ("Z" before "a").
		// A null key makes TreeMap throw NullPointerException, and a non-String key throws
		// ClassCastException.
		TreeMap<String, String> sorted = new TreeMap<String, String>();
		for (Iterator it = params.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry entry = (Map.Entry) it.next();
			sorted.put((String) entry.getKey(), entry.getValue() == null ? "" : entry.getValue().toString());
		}
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> entry : sorted.entrySet()) {
			// The skipped cardType pair is still copied into the returned map.
			if (!(excludeCardType && entry.getKey().equals("cardType"))) {
				text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
			}
		}
		// Example: {b: 2, a: 1} gives the text "a=1&b=2&key=" followed by the key.
		text.append("key=").append(KEY);
		HashMap<String, String> signed = new HashMap<String, String>(sorted);
		signed.put("sign", md5(text.toString()));
		return signed;
	}

	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			// The %032x format keeps leading zeros, so the sign is always 32 hex digits.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
