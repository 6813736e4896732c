/*
 * Holds a bill number and a payment URL, read from the capitalised keys Billno and PayUrl.
 */
package com.dordavex.gamebox.data;

import org.json.JSONObject;

public class PayInfo {
	public String billno;
	public String payUrl;

	public static PayInfo fromJson(JSONObject json) {
		PayInfo info = new PayInfo();
		info.billno = json.optString("Billno");
		info.payUrl = json.optString("PayUrl");
		return info;
	}
}
