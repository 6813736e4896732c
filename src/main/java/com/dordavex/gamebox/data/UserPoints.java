/*
 * Holds a user's point total and avatar; the avatar comes from the key avtar.
 */
package com.dordavex.gamebox.data;

import org.json.JSONObject;

/**
 * 用户积分信息的数据类
 * 
 */
public class UserPoints {
	public int point;
	public String avatar;
	
	public static UserPoints fromJson(JSONObject json) {
		UserPoints info = new UserPoints();
		info.avatar = json.optString("avtar");
		info.point = json.optInt("point");
		return info;
	}
}
