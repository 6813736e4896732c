/*
 * Holds payment settings: three rate and amount strings, plus a list of PaymentChannel entries
 * built from the payments array.
 */
package com.dordavex.gamebox.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentConfig {

	public ArrayList payments;
	public String platformRate;
	public String integrationRate;
	public String moneys;

	/**
	 * The list is created here, so it exists and is empty when the JSON has no payments array.
	 */
	public PaymentConfig() {
		payments = new ArrayList();
	}

	public static PaymentConfig fromJson(JSONObject json) {
		PaymentConfig config = new PaymentConfig();
		config.moneys = json.optString("moneys");
		config.integrationRate = json.optString("integrationrate");
		config.platformRate = json.optString("platformrate");
		JSONArray array = json.optJSONArray("payments");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				config.payments.add(PaymentChannel.fromJson(array
						.optJSONObject(i)));
			}
		}
		return config;
	}
}
