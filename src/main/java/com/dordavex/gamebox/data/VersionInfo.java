/*
 * Describes an app version entry with name, download URL, numeric code, force flag and
 * description, read from JSON.
 */
package com.dordavex.gamebox.data;

import org.json.JSONObject;

public class VersionInfo {
	
	public int id;
	public String name;
	public String downloadUrl;
	public int code;
	public int force;
	public String desc;
	
	public static VersionInfo fromJson(JSONObject jsonObject) {
		VersionInfo versionInfo = new VersionInfo();
		versionInfo.id = jsonObject.optInt("id");
		versionInfo.name = jsonObject.optString("name");
		versionInfo.downloadUrl = jsonObject.optString("downloadUrl");
		// code and force are ints and become 0 when their keys are missing.
		versionInfo.code = jsonObject.optInt("code");
		versionInfo.force = jsonObject.optInt("force");
		versionInfo.desc = jsonObject.optString("desc");
		return versionInfo;
	}
}
