/*
 * Holds a countdown split into hour, minute and second, plus a state code, each read as an int.
 */
package com.dordavex.gamebox.data;

import org.json.JSONObject;

/**
 * 倒计时时间的数据类
 * 
 */
public class CountdownInfo {
	public int hour;
	public int minute;
	public int second;
	public int state;
	
	/**
	 * Any missing key reads as 0.
	 */
	public static CountdownInfo fromJson(JSONObject object) {
		CountdownInfo info = new CountdownInfo();
		info.state = object.optInt("state");
		info.hour = object.optInt("hour");
		info.minute = object.optInt("minute");
		info.second = object.optInt("second");
		return info;
	}
}
