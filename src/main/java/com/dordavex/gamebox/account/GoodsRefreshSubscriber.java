/*
 * Main-thread subscriber for a goods list page: it passes the result map to
 * NotVipFragment.showData, then sends a local broadcast through MyApplication.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;

import com.dordavex.gamebox.MyApplication;

import java.util.HashMap;

import rx.Subscriber;

class GoodsRefreshSubscriber extends Subscriber {
	final NotVipFragment fragment;
	GoodsRefreshSubscriber(NotVipFragment fragment) {
		this.fragment = fragment;
	}
	/**
	 * The map lacks a "Data" key when the server returned no Data array.
	 */
	public void handleResult(HashMap result) {
		fragment.showData(result);
		Intent intent = new Intent();
		intent.setAction("refresh_data");
		intent.setAction("later_refresh_data");
		MyApplication.getInstance().sendLocalBroadcast(intent);
	}

	@Override
	public void onCompleted() {
		
	}

	@Override
	public void onError(Throwable e) {
		
	}

	@Override
	public void onNext(Object t) {
		handleResult((HashMap) t);
	}
}
