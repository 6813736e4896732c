/*
 * Returns recommended games for a game id as an Observable working on the io scheduler.
 */
package com.dordavex.gamebox.api;

import rx.Observable;
import rx.schedulers.Schedulers;

public class RecommendApi {

	public static Observable getRecommend(int gameid) {
		return Observable.create(new RecommendOnSubscribe(gameid))
				.subscribeOn(Schedulers.io());
	}
}
