/*
 * Exposes account lookups as Observables whose work runs on the RxJava io scheduler once something
 * subscribes.
 */
package com.dordavex.gamebox.api;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 提供帐号数据服务
 */
public class AccountApi {
	public static Observable logIn(String username, final String password,
			String extra) {
		// The constructor takes password first, then username, then extra, which is not the order
		// of this method's parameters.
		return Observable.create(new LogOnOnSubscribe(password, username, extra))
				.subscribeOn(Schedulers.io());
	}

	public static Observable getSavedAccount() {
		return Observable.create(new LocalAccountOnSubscribe()).subscribeOn(
				Schedulers.io());
	}

}
