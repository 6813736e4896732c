/*
 * Holds a user's details parsed from JSON, mixing strings with two int flags and a long timestamp.
 */
package com.dordavex.gamebox.data;

import org.json.JSONObject;

public class UserInfo {
	public String uid;
	public String username;
	public int userType;// 0-从未关闭app，1-关闭过app
	public long timestamp;
	public String securityNum;
	public String avatar;
	public String level;
	public String nickname;
	public String mobile;
	public String bundMobile;
	public int gainPoint; // 每日是否已领取过积分，如果领取过，返回0，反之返回1

	public static UserInfo fromJson(JSONObject json) {
		UserInfo info = new UserInfo();
		info.uid = json.optString("uid");
		info.username = json.optString("username");
		info.userType = json.optInt("userType");
		// optLong keeps a timestamp beyond the int range, and a missing key gives 0.
		info.timestamp = json.optLong("timestamp");
		info.securityNum = json.optString("securityNum");
		// avatar is read from the key avtar.
		info.avatar = json.optString("avtar");
		info.level = json.optString("level");
		info.nickname = json.optString("nickname");
		info.mobile = json.optString("mobile");
		info.bundMobile = json.optString("bundMobile");
		// A missing gainPoint reads as 0, which the field note gives as the already-claimed value.
		info.gainPoint = json.optInt("gainPoint");
		return info;
	}

}
