/*
 * Short game description with id, icon, name and text, parsed from JSON.
 */
package com.dordavex.gamebox.data;

import org.json.JSONObject;

public class GameSummary {
	public int id;
	public String icon;
	public String name;
	public String desc;

	/**
	 * Missing keys give id 0 and empty strings.
	 */
	public static GameSummary fromJson(JSONObject json) {
		GameSummary info = new GameSummary();
		info.id = json.optInt("id");
		info.icon = json.optString("icon");
		info.name = json.optString("name");
		info.desc = json.optString("desc");
		return info;
	}
}
