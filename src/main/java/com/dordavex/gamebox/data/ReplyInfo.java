/*
 * One reply with id, author name, text and time, parsed from JSON.
 */
package com.dordavex.gamebox.data;

import org.json.JSONObject;

public class ReplyInfo {
	public int id;
	public String username;
	public String content;
	public String replyTime;
	
	public static ReplyInfo fromJson(JSONObject json) {
		ReplyInfo info = new ReplyInfo();
		info.id = json.optInt("id");
		info.username = json.optString("username");
		info.content = json.optString("content");
		// The time comes from the snake-case key reply_time.
		info.replyTime = json.optString("reply_time");
		return info;
	}
}
