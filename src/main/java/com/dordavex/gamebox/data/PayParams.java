/*
 * Bundles four payment strings read from capitalised JSON keys.
 */
package com.dordavex.gamebox.data;

import org.json.JSONObject;

public class PayParams {
	/**
	 * fromJson overwrites all four fields, so these empty defaults matter only for instances made
	 * directly.
	 */
	public String billno = "";
	public String callback = "";
	public String subject = "";
	public String title = "";

	public static PayParams fromJson(JSONObject json) {
		PayParams params = new PayParams();
		params.billno = json.optString("Billno");
		params.callback = json.optString("Callback");
		params.subject = json.optString("Subject");
		params.title = json.optString("Title");
		return params;
	}
}
