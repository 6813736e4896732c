/*
 * Takes each parsed page of orders on the main thread and appends it to the fragment's list, or
 * marks the load failed and shows the error.
 */
package com.dordavex.gamebox.account;

import com.dordavex.gamebox.view.ToastUtils;

import java.util.ArrayList;

import rx.Subscriber;

class PayLogSubscriber extends Subscriber {
	final PayLogFragment fragment;

	PayLogSubscriber(PayLogFragment fragment) {
		this.fragment = fragment;
	}

	public void appendPayLogs(ArrayList result) {
		// The size before appending is the offset of the new rows: with 0 rows shown and 15
		// arriving, onLoadComplete gets (0, 15).
		int offset = fragment.items.size();
		fragment.listView.onLoadComplete(offset, result.size());
		fragment.items.addAll(result);
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onCompleted() {
	}

	@Override
	public void onError(Throwable e) {
		e.printStackTrace();
		fragment.listView.onLoadFailed();
		// For a server refusal the message shown is the reply's Msg text.
		ToastUtils.showMessage(e.getMessage());

	}

	@Override
	public void onNext(Object t) {
		appendPayLogs((ArrayList) t);
	}

}
