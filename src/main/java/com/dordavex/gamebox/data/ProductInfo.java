/*
 * Describes one entry in a list of purchasable items, all as strings, where level tells title rows
 * apart from purchase rows.
 */
package com.dordavex.gamebox.data;

import org.json.JSONObject;

/**
 * 游戏币充值列表的数据类
 * 
 */
public class ProductInfo {

	public String id;// 可兑换的游戏币id
	public String name;// 游戏币名称
	public String image;// 游戏币图标
	public String point;// 游戏币原始价格
	public String discountPoint;// 游戏币优惠价格
	public String level;// 48为标题，49为购买项
	public String catName;// 父类名称
	public String content;

	public static ProductInfo fromJson(JSONObject json) {
		ProductInfo info = new ProductInfo();
		info.id = json.optString("id");
		info.image = json.optString("image");
		info.point = json.optString("point");
		// discountPoint and catName are read from the keys discount_point and catname.
		info.discountPoint = json.optString("discount_point");
		info.level = json.optString("level");
		info.name = json.optString("name");
		info.catName = json.optString("catname");
		info.content = json.optString("content");
		return info;
	}
}
