/*
 * Appends each page of gifts to the fragment's list and passes the old size and the page size to
 * the list view. A failed request only marks the load failed, with no message shown.
 */
package com.dordavex.gamebox.account;

import java.util.ArrayList;

import rx.Subscriber;

class GameGiftSubscriber extends Subscriber {
	final GameGiftFragment fragment;
	GameGiftSubscriber(GameGiftFragment fragment) {
		this.fragment = fragment;
	}
	public void handleGifts(ArrayList result) {
		fragment.giftListView.onLoadComplete(fragment.gifts.size(), result.size());
		fragment.gifts.addAll(result);
		fragment.adapter.notifyDataSetChanged();
	}
	@Override
	public void onCompleted() {
	}
	@Override
	public void onError(Throwable e) {
		fragment.giftListView.onLoadFailed();
	}
	@Override
	public void onNext(Object t) {
		handleGifts((ArrayList) t);
	}
}
