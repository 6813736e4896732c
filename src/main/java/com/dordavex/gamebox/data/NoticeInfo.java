/*
 * One notice with id, title and content taken from JSON; absent keys give 0 or empty strings.
 */
package com.dordavex.gamebox.data;

import org.json.JSONObject;

public class NoticeInfo {
	public int id;
	public String title;
	public String content;

	public static NoticeInfo fromJson(JSONObject json) {
		NoticeInfo info = new NoticeInfo();
		info.id = json.optInt("id");
		info.title = json.optString("title");
		info.content = json.optString("content");
		return info;
	}
}
