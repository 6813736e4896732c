/*
 * Holds one message, with its id and unread flag as ints and its text fields as strings, parsed
 * from JSON.
 */
package com.dordavex.gamebox.data;

import org.json.JSONObject;

/**
 * 首页消息与启动时收到的消息的数据类
 * 
 */
public class MessageInfo {
	public int id;// 消息id
	public String title;// 消息标题
	public String content;// 消息内容
	public String time;// 消息时间 YYYY-MM-DD
	public String username;// 所属用户
	public String icon;// 客服图标地址
	public int isNew;// 是否有未读消息 0为有，1为无

	public static MessageInfo fromJson(JSONObject object) {
		MessageInfo message = new MessageInfo();
		message.id = object.optInt("id");
		message.title = object.optString("title");
		message.content = object.optString("content");
		message.time = object.optString("time");
		message.username = object.optString("username");
		message.icon = object.optString("icon");
		// A missing isNew key reads as 0, which by the field's own note means there are unread
		// messages.
		message.isNew = object.optInt("isNew");
		return message;
	}

}
