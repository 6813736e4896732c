/*
 * Holds a Properties table that GameVersionOnSubscribe fills from assets; load() returns that
 * version check on the io scheduler.
 */
package com.dordavex.gamebox.api;

import java.util.Properties;

import rx.Observable;
import rx.schedulers.Schedulers;

public class AssetConfig {
	static Properties properties = new Properties();

	public static Observable load() {
		return Observable.create(new GameVersionOnSubscribe())
				.subscribeOn(Schedulers.io());
	}

}
