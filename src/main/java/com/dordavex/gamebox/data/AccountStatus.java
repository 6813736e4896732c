/*
 * Carries three account flags as strings, copied as they are from a JSON object.
 */
package com.dordavex.gamebox.data;

import org.json.JSONObject;

public class AccountStatus {
	public String fullInfo; // 是否完善信息 0完善 1未完善
	public String bundMobile; //是否绑定手机 0绑定 1未绑定
	public String giftBox; //可领礼包数量
	
	/**
	 * Absent keys become empty strings, which match neither the 0 nor the 1 values that the field
	 * notes give.
	 */
	public static AccountStatus fromJson(JSONObject json) {
		AccountStatus info = new AccountStatus();
		info.fullInfo = json.optString("fullInfo");
		info.bundMobile = json.optString("bundMobile");
		info.giftBox = json.optString("giftBox");
		return  info ;
	}
}
