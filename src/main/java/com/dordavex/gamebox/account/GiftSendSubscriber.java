/*
 * Takes each parsed page on the main thread and appends it to the fragment's list, or tells the
 * list view the load failed.
 */
package com.dordavex.gamebox.account;

import java.util.ArrayList;

import rx.Subscriber;

class GiftSendSubscriber extends Subscriber {
	final GiftSendFragment fragment;

	GiftSendSubscriber(GiftSendFragment fragment) {
		this.fragment = fragment;
	}

	public void appendSendGifts(ArrayList result) {
		// The size before appending is the offset of the new rows: with 40 rows shown and 20
		// arriving, onLoadComplete gets (40, 20).
		int offset = fragment.giftItems.size();
		fragment.giftListView.onLoadComplete(offset, result.size());
		fragment.giftItems.addAll(result);
		fragment.giftAdapter.notifyDataSetChanged();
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
		appendSendGifts((ArrayList) t);
	}
}
