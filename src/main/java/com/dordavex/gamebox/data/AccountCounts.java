/*
 * Holds an account's counts as whole numbers, read from a JSON object by fromJson.
 */
package com.dordavex.gamebox.data;

import org.json.JSONObject;

/**
 * 用户账户领取数目的数据类
 * 
 */
public class AccountCounts {
	public int emailNum;
	public int haveAct;
	public int zb;
	public int point;
	public int ptb;
	public int coupons;
	public int version;
	
	/**
	 * A key that is missing from the JSON, or that can't be read as a number, leaves its field at
	 * 0 through optInt.
	 */
	public static AccountCounts fromJson(JSONObject json) {
		AccountCounts info = new AccountCounts();
		info.emailNum = json.optInt("email_num");
		info.ptb = json.optInt("ptb");
		info.zb = json.optInt("zb");
		info.point = json.optInt("point");
		info.coupons = json.optInt("coupons");
		// The key haveAct stays in camel case in the JSON, while emailNum comes from email_num.
		info.haveAct = json.optInt("haveAct");
		info.version = json.optInt("version");
		return info;
	}
}
