/*
 * Because onError is overridden, a failed statistics request never surfaces as
 * OnErrorNotImplementedException.
 */
package com.dordavex.gamebox.api;

import rx.Subscriber;

/**
 * The report needs no answer: success and failure are both ignored.
 */
final class StatisticsSubscriber extends Subscriber<Void> {

	@Override
	public void onCompleted() {
	}

	@Override
	public void onError(Throwable throwable) {
	}

	@Override
	public void onNext(Void result) {
	}
}
