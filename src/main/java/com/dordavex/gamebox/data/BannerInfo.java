/*
 * Holds one banner's id, image and link, parsed from JSON.
 */
package com.dordavex.gamebox.data;

import org.json.JSONObject;

/**
 * 首页广告图对应的数据类
 * 
 */
public class BannerInfo {
	public int id;
	public String banner;
	public String url;

	/**
	 * Missing keys yield id 0 and empty strings.
	 */
	public static BannerInfo fromJson(JSONObject object) {
		BannerInfo info = new BannerInfo();
		info.id = object.optInt("id");
		info.banner = object.optString("banner");
		info.url = object.optString("url");
		return info;
	}
}
