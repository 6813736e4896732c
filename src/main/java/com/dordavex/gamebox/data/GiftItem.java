/*
 * Holds one gift pack, keeping its id as a string while number and state are ints.
 */
package com.dordavex.gamebox.data;

import org.json.JSONObject;

/**
 * 礼包的数据类
 * 
 */
public class GiftItem {
	public String id;
	public String name;
	public int number;// 未领取的礼包数量
	public String image;
	public int state;// 礼包状态

	/**
	 * number and state read as 0 when their keys are missing.
	 */
	public static GiftItem fromJson(JSONObject object) {
		GiftItem gift = new GiftItem();
		gift.id = object.optString("id");
		gift.name = object.optString("name");
		gift.number = object.optInt("number");
		gift.image = object.optString("image");
		gift.state = object.optInt("state");
		return gift;
	}
}
