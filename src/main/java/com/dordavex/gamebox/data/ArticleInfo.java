/*
 * Describes one article and fills it from a JSON object whose keys match the field names.
 */
package com.dordavex.gamebox.data;

import org.json.JSONObject;

public class ArticleInfo {
	public int id;
	public int type; // 0 页面跳转到首页 1w网页链接具体活动
	public String title;// 文章标题标题
	public String author;// 文章作者
	public String source; // 文章来源
	public String pubTime;// 文章发布时间
	public String content;

	/**
	 * Missing number keys give 0 and missing text keys give an empty string, so an absent type key
	 * also yields type 0.
	 */
	public static ArticleInfo fromJson(JSONObject json) {
		ArticleInfo info = new ArticleInfo();
		info.id = json.optInt("id");
		info.type = json.optInt("type");
		info.title = json.optString("title");
		info.author = json.optString("author");
		info.source = json.optString("source");
		info.content = json.optString("content");
		info.pubTime = json.optString("pubTime");
		return info;
	}
}
