/*
 * Receives the exchange outcome on the shop detail screen. An error is shown as a toast with its
 * message. A success shows a fixed toast, sends a refresh_data local broadcast and then finishes
 * ShopDetailActivity.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

class ExchangeSubscriber extends Subscriber {
	final ShopDetailActivity activity;

	ExchangeSubscriber(ShopDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCompleted() {
		
	}

	@Override
	public void onError(Throwable e) {
		ToastUtils.showMessage(e.getMessage());
	}

	@Override
	public void onNext(Object object) {
		// The cast matches the String emitted by ExchangeResponseHandler; any other object type
		// would throw ClassCastException here.
		onExchangeSuccess((String)object);
	}

	public void onExchangeSuccess(String msg) {
		ToastUtils.showMessage("购买成功,请到账户记录查看兑换记录");
		Intent intent = new Intent();
		// The broadcast goes out before the screen finishes, so receivers registered for
		// refresh_data hear about the purchase.
		intent.setAction("refresh_data");
		MyApplication.getInstance().sendLocalBroadcast(intent);
		activity.finish();
	}
}
