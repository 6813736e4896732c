/*
 * Clears first_time_open after any successful app statistics report. Errors are ignored, so the
 * flag stays set and type 2 is retried later.
 */
package com.dordavex.gamebox.api;

import com.dordavex.gamebox.support.PreferenceStore;

import rx.Subscriber;

final class FirstOpenSubscriber extends Subscriber<Void> {

	void consume(Void result) {
	}

	@Override
	public void onCompleted() {
		PreferenceStore.putPreference("first_time_open", false);
	}

	@Override
	public void onError(Throwable throwable) {
	}

	@Override
	public void onNext(Void result) {
		consume(result);
	}
}
