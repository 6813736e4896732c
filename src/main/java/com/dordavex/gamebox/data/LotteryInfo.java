/*
 * Describes one lottery entry read from JSON; fromJson never sets active, timestamp or ready, so
 * they stay false, 0 and false until other code sets them.
 */
package com.dordavex.gamebox.data;

import org.json.JSONObject;

/**
 * 抽奖的数据类
 * 
 */
public class LotteryInfo {
	public int id;
	public String icon;
	public int isRecommend; // 1=》推荐位，0=》非推荐位
	public String title;
	public String description;// 描述
	public int lastNum;// 剩余东西
	public String endTime;// 截止时间-年.月.日
	public boolean active; // 按钮是否可用
	public String code;// 1=领取，0=不可再领，-1=参加活动
	public int gameId;
	public boolean isDraw;// 领取按钮是否可用，true可领取，false不能领取
	public long timestamp;
	
	public boolean ready;

	public static LotteryInfo fromJson(JSONObject json) {
		LotteryInfo info = new LotteryInfo();
		info.id = json.optInt("id");
		info.icon = json.optString("icon");
		// isRecommend is read from the key isRecoment, and an absent key gives 0, the
		// non-recommended value.
		info.isRecommend = json.optInt("isRecoment");
		info.title = json.optString("title");
		info.description = json.optString("description");
		info.lastNum = json.optInt("lastNum");
		info.endTime = json.optString("endTime");
		info.code = json.optString("code");
		info.gameId = json.optInt("gameId");
		// isDraw is false when its key is missing.
		info.isDraw = json.optBoolean("isDraw");
		return info;
	}
}
