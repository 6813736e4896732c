/*
 * Billing stand-in for the Alipay SDK's pay task (com.alipay.sdk.app.PayTask, shrunk to "d"),
 * which no registry serves. It takes no payment: a(orderInfo) always answers in the SDK's result
 * form that the payment was not made (resultStatus 4000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class d {

	/**
	 * Ignores the activity; the SDK's task shows its payment screen with it.
	 */
	public d(Activity activity) {
	}

	public String a(String orderInfo) {
		return "resultStatus={4000};memo={支付未完成};result={}";
	}
}
