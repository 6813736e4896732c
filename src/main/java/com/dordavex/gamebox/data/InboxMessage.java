/*
 * One inbox message parsed from JSON, with a read flag that is false when its key is absent.
 */
package com.dordavex.gamebox.data;

import org.json.JSONObject;

public class InboxMessage {
	public int id; // 消息ID自增长
	public String title; // 标题
	public String content;// 消息类容
	public String description; // 描述信息
	public String avatar;// 客服头像地址
	public Boolean isRead;

	public static InboxMessage fromJson(JSONObject json) {
		InboxMessage info = new InboxMessage();
		info.id = json.optInt("id");
		info.title = json.optString("title");
		info.content = json.optString("content");
		// The keys descr and avtar differ from the names of the fields they fill.
		info.description = json.optString("descr");
		info.avatar = json.optString("avtar");
		info.isRead = json.optBoolean("isRead");
		return info;
	}
}
