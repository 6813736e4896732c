/*
 * Reports that a game was played, but only for a logged-in user. With no UserInfo, nothing is sent
 * and no broadcast follows.
 */
package com.dordavex.gamebox.api;

import com.dordavex.gamebox.MyApplication;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlayGameApi {

	public static void playGame(int gameId) {
		if (MyApplication.getInstance().getUserInfo() != null) {
			Observable.create(new PlayGameOnSubscribe(gameId))
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new PlayGameSubscriber());
		}
	}
}
