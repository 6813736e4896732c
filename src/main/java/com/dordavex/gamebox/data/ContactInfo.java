/*
 * Stores four contact strings read from the JSON keys of the same names.
 */
package com.dordavex.gamebox.data;

import org.json.JSONObject;

public class ContactInfo {
	public String web;
	public String email;
	public String wechat;
	public String tel;

	/**
	 * Each absent key leaves its field as an empty string rather than null.
	 */
	public static ContactInfo fromJson(JSONObject json) {
		ContactInfo info = new ContactInfo();
		info.email = json.optString("email");
		info.web = json.optString("web");
		info.wechat = json.optString("wechat");
		info.tel = json.optString("tel");
		return info;
	}
}
