/*
 * Describes one order record and keeps every value as a string read from JSON, amounts included.
 */
package com.dordavex.gamebox.data;

import org.json.JSONObject;

/**
 * 订单的数据类
 * 
 */
public class OrderInfo {

	public String type;// 操作的说明
	public String amount;// 数额
	public String state;// 是否成功加币/还原碧币
	public String orderNo;// 订单编号
	public String payTime;// 交易时间
	public String toPay;// 实际支付
	public String payType;// 支付类型
	public String ptb;// 碧币数量

	public static OrderInfo fromJson(JSONObject json) {
		OrderInfo info = new OrderInfo();
		info.type = json.optString("type");
		info.amount = json.optString("amount");
		info.state = json.optString("state");
		// orderNo and toPay come from the lower-case keys orderno and topay, not from keys that
		// match the field names.
		info.orderNo = json.optString("orderno");
		info.payTime = json.optString("payTime");
		info.toPay = json.optString("topay");
		info.payType = json.optString("payType");
		info.ptb = json.optString("ptb");
		return info;
	}
}
