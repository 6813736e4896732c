/*
 * Pairs a prize name with the points it needs, both kept as strings from JSON.
 */
package com.dordavex.gamebox.data;

import org.json.JSONObject;

public class PrizeInfo {
	public String point;// 兑换所需积分
	public String prizeName;// 奖品

	public static PrizeInfo fromJson(JSONObject json) {
		PrizeInfo info = new PrizeInfo();
		info.point = json.optString("point");
		info.prizeName = json.optString("prizeName");
		return info;
	}
}
