/*
 * Describes one payment channel with five string fields read from capitalised JSON keys such as Id
 * and PayType.
 */
package com.dordavex.gamebox.data;

import org.json.JSONObject;

public class PaymentChannel {
	public String id;
	public String clientFlag;
	public String payClass;
	public String className;
	public String payType;

	/**
	 * Absent keys become empty strings.
	 */
	public static PaymentChannel fromJson(JSONObject json) {
		PaymentChannel info = new PaymentChannel();
		info.payClass = json.optString("PayClass");
		info.id = json.optString("Id");
		info.clientFlag = json.optString("ClientFlag");
		info.className = json.optString("ClassName");
		info.payType = json.optString("PayType");
		return info;
	}
}
