/*
 * Describes one exchange record and keeps every value as a string copied from JSON, counts and
 * points included.
 */
package com.dordavex.gamebox.data;

import org.json.JSONObject;

public class ExchangeRecord {
	public String type;// 积分活动类型 0 积分兑换 1 抽奖活动 2积分商城
	public String name;// 礼品名称
	public String num;// 获取礼品数量
	public String exchangeTime;//兑换时间
	public String requiredPoint;//消耗积分
	public String code; //兑换码
	public String getMode; //提取方式
	
	/**
	 * Because every field uses optString, a numeric value such as 5 arrives as the text "5", and a
	 * missing key arrives as an empty string.
	 */
	public static ExchangeRecord fromJson(JSONObject json) {
		ExchangeRecord info = new ExchangeRecord();
		info.type = json.optString("type");
		info.name = json.optString("name");
		info.num = json.optString("num");
		info.exchangeTime = json.optString("exchangeTime");
		info.requiredPoint = json.optString("requiredPoint");
		info.code = json.optString("code");
		info.getMode = json.optString("getMode");
		return info;
	}
}
