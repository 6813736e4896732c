package com.dordavex.gamebox.data;

import android.widget.TextView;

import com.dordavex.gameinfo.R;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameInfo implements Serializable {

	public int id;
	public String icon; // icon地址
	public String name; // 游戏名称
	public String type; // 游戏类型
	public String status;// 游戏状态
	public String size;
	public int download; // 下载次数
	public String downloadUrl; // 下载地址
	public ArrayList posters; // 游戏海报图片
	public String banner; // 游戏礼包图片
	public String desc; // 游戏介绍
	public String startTime; // 开服时间
	public String serverName; // 开服的服务器名称
	public int state; // 0:下载，1:安装，2:打开, 如果下载过程中，返回的code是负数，表示下载已暂停-1, 等待下载
						// -2，继续下载-3
	public long totalBytes;// 游戏包大小
	public String packageName;// 包名
	public int downloadPercent;
	public String version;

	/**
	 * The state, totalBytes and downloadPercent fields are not read here and stay 0 until set
	 * elsewhere.
	 */
	public static GameInfo fromJson(JSONObject object) {
		GameInfo gameInfo = new GameInfo();
		gameInfo.id = object.optInt("id");
		gameInfo.icon = object.optString("icon");
		gameInfo.name = object.optString("name");
		// The JSON keys "package" and "sttime" differ from the field names packageName and
		// startTime.
		gameInfo.packageName = object.optString("package");
		gameInfo.type = object.optString("type");
		gameInfo.status = object.optString("status");
		gameInfo.size = object.optString("size");
		gameInfo.download = object.optInt("download");
		gameInfo.downloadUrl = object.optString("downloadUrl");

		// posters stays null when "poster" is absent or not an array, so readers must check for
		// null.
		JSONArray posterArray = object.optJSONArray("poster");
		if (posterArray != null) {
			gameInfo.posters = new ArrayList();
			for (int i = 0; i < posterArray.length(); i++) {
				gameInfo.posters.add(posterArray.optString(i));
			}
		}
		gameInfo.desc = object.optString("desc");
		gameInfo.banner = object.optString("banner");
		gameInfo.startTime = object.optString("sttime");
		gameInfo.serverName = object.optString("serverName");
		gameInfo.version = object.optString("version");
		return gameInfo;
	}

	/**
	 * This maps a state code to a button colour and its action label. A state not listed leaves
	 * the button unchanged.
	 */
	public static void setButtonState(int state, TextView btn) {
		switch (state) {
		case 2: // 已安装
			btn.setBackgroundResource(R.drawable.selector_orange_corner);
			btn.setText("打开");
			break;
		case 1: // 未安装
			btn.setBackgroundResource(R.drawable.selector_green_corner);
			btn.setText("安装");
			break;
		case 0: // 未下载
			btn.setBackgroundResource(R.drawable.selector_blue_corner);
			btn.setText("下载");
			break;
		case -1: // 下载状态,暂停
			btn.setBackgroundResource(R.drawable.selector_light_green_corner);
			btn.setText("暂停");
			break;
		case -3: // 下载状态，继续
			btn.setBackgroundResource(R.drawable.selector_light_green_corner);
			btn.setText("继续");
			break;
		case -2: // 下载状态，等待
			btn.setBackgroundResource(R.drawable.selector_light_green_corner);
			btn.setText("等待");
			break;
		}
	}

	/**
	 * downloadPercent is used here as a percentage of totalBytes. For example, 40 with totalBytes
	 * 52428800 gives 20, shown as "20MB/50MB". The long cast keeps the product from overflowing
	 * int, and integer division truncates, so files under 1 MB show 0MB.
	 */
	public static void setProgressText(GameInfo info, TextView button) {
		int downloaded = (int) ((long) info.downloadPercent * info.totalBytes
				/ 100 / 1024 / 1024);
		int totalSize = (int) (info.totalBytes / 1024 / 1024);
		button.setText(downloaded + "MB" + "/" + totalSize + "MB");
	}
}
