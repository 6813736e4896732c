/*
 * Sends a page view report for the given source in the background, with the outcome delivered to
 * PageViewSubscriber on the main thread.
 */
package com.dordavex.gamebox.api;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PageViewApi {
	public static void report(int type) {
		Observable.create(new PageViewOnSubscribe(type))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new PageViewSubscriber());
	}
}
