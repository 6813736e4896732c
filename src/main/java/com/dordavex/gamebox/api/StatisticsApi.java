/*
 * Reports a download status event for an app in the background; the outcome reaches
 * StatisticsSubscriber on the main thread.
 */
package com.dordavex.gamebox.api;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StatisticsApi {
	public static void report(int downAppId, int status, int source) {
		Observable
				.create(new StatisticsOnSubscribe(downAppId, status, source))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new StatisticsSubscriber());
	}
}
