/*
 * Holds one push message's title, text, type, target id and URL, read from JSON.
 */
package com.dordavex.gamebox.data;

import org.json.JSONObject;

public class PushMessage {
	public String title; // 消息标题
	public String message;// 消息内容
	public String type;// 消息类型
	public int tid; // 消息类型的跳转id，打开activity的下载参数可能type和tid
	public String url; // 打开url的下载参数可能是url
	
	public static PushMessage fromJson(JSONObject json) {
		PushMessage info = new PushMessage();
		info.title = json.optString("title");
		info.message = json.optString("message");
		info.type = json.optString("type");
		// tid is the only int here and reads as 0 when its key is missing.
		info.tid = json.optInt("tid");
		info.url = json.optString("url");
		return info;
	}
}
