/*
 * Holds a popup's isShow flag as an int and its content text, parsed from JSON.
 */
package com.dordavex.gamebox.data;

import org.json.JSONObject;

public class PopupInfo {
	public int isShow;
	public String content;

	public static PopupInfo fromJson(JSONObject json) {
		PopupInfo info = new PopupInfo();
		info.isShow = json.optInt("isShow");
		info.content = json.optString("content");
		return info;
	}
}
