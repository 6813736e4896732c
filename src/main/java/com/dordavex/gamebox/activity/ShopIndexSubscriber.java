/*
 * Subscriber that passes the shop index result map to ShopActivity.showBanners when it arrives,
 * and on error only prints the stack trace.
 */
package com.dordavex.gamebox.activity;

import java.util.HashMap;

import rx.Subscriber;

class ShopIndexSubscriber extends Subscriber {
	final ShopActivity activity;

	ShopIndexSubscriber(ShopActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCompleted() {

	}

	@Override
	public void onError(Throwable e) {
		e.printStackTrace();
	}

	@Override
	public void onNext(Object object) {
		activity.showBanners((HashMap) object);
	}
}
