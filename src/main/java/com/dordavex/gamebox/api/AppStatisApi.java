/*
 * Fires a statistics report of the given type in the background; the outcome goes to
 * FirstOpenSubscriber on the main thread.
 */
package com.dordavex.gamebox.api;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppStatisApi {

	public static void report(int type) {
		Observable.create(new AppStatisOnSubscribe(type))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new FirstOpenSubscriber());
	}
}
