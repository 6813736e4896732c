/*
 * Wraps a single content string taken from the JSON key content, empty if that key is absent.
 */
package com.dordavex.gamebox.data;

import org.json.JSONObject;

public class ContentInfo {
	public String content;

	public static ContentInfo fromJson(JSONObject json) {
		ContentInfo info = new ContentInfo();
		info.content = json.optString("content");
		return info;
	}
}
