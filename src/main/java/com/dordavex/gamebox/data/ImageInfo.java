package com.dordavex.gamebox.data;

import org.json.JSONObject;

public class ImageInfo {
	public String src;
	public String url;

	/**
	 * Both values read as "" when absent.
	 */
	public static ImageInfo fromJson(JSONObject json) {
		ImageInfo info = new ImageInfo();
		info.src = json.optString("src");
		info.url = json.optString("url");
		return info;
	}
}
