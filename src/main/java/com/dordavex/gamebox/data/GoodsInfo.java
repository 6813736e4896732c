/*
 * Describes one item of goods, mostly as strings, with the stock count num as the only int.
 */
package com.dordavex.gamebox.data;

import org.json.JSONObject;

/**
 * 积分商场的数据类
 * 
 */
public class GoodsInfo {
	public String id;// 产品id
	public String name;// 名称
	public String image;// 图片
	public String point;// 所需积分
	public String level;
	public String catName;
	public int num; // 仓库中
	
	/**
	 * Text fields become empty strings and num becomes 0 when their keys are absent.
	 */
	public static GoodsInfo fromJson(JSONObject json) {
		GoodsInfo info = new GoodsInfo();
		info.id = json.optString("id");
		info.name = json.optString("name");
		info.point = json.optString("point");
		info.level = json.optString("level");
		// The JSON key is the lower-case catname, not catName.
		info.catName = json.optString("catname");
		info.image = json.optString("image");
		info.num = json.optInt("num");
		return info;
	}
}
