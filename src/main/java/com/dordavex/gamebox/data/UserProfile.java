/*
 * Holds a user's profile details, each one a string read from JSON, with absent keys giving empty
 * strings.
 */
package com.dordavex.gamebox.data;

import org.json.JSONObject;

/**
 * 用户基本信息的数据类
 * 
 */
public class UserProfile {
	public String username;
	public String trueName;
	/**
	 * bundMobile and securityNum are read from the same key names that UserInfo uses.
	 */
	public String bundMobile;
	public String securityNum;
	public String level;
	public String address;
	public String sex;
	public String mobile;
	public String email;
	public String idCard;
	
	public static UserProfile fromJson(JSONObject json) {
		UserProfile info = new UserProfile();
		info.username = json.optString("username");
		info.sex = json.optString("sex");
		info.email = json.optString("email");
		// idCard and trueName are read from the lower-case keys idcard and truename.
		info.idCard = json.optString("idcard");
		info.trueName = json.optString("truename");
		info.bundMobile = json.optString("bundMobile");
		info.securityNum = json.optString("securityNum");
		info.mobile = json.optString("mobile");
		info.level = json.optString("level");
		info.address = json.optString("address");
		return info;
	}
}
