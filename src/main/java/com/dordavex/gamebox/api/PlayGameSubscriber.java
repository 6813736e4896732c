/*
 * Sends a local play_game broadcast when the play report succeeds. Failures and values are
 * ignored, so listeners hear nothing on error.
 */
package com.dordavex.gamebox.api;

import android.content.Intent;

import com.dordavex.gamebox.MyApplication;

import rx.Subscriber;

final class PlayGameSubscriber extends Subscriber<Void> {

	void consume(Void result) {
	}

	@Override
	public void onCompleted() {
		MyApplication.getInstance().sendLocalBroadcast(new Intent("play_game"));
	}

	@Override
	public void onError(Throwable throwable) {
	}

	@Override
	public void onNext(Void result) {
		consume(result);
	}
}
