/*
 * Main-thread subscriber for GameZoneDetailFragment's game info request: it stores the GameInfo on
 * the fragment and binds the views.
 */
package com.dordavex.gamebox.account;

import android.content.IntentFilter;

import com.dordavex.gamebox.data.GameInfo;

import rx.Subscriber;

class GameInfoSubscriber extends Subscriber {
	final GameZoneDetailFragment fragment;
	GameInfoSubscriber(GameZoneDetailFragment fragment) {
		this.fragment = fragment;
	}
	public void handleGameInfo(GameInfo result) {
		fragment.gameInfo = result;
		fragment.bindZoneInfo();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("dl_state");
		intentFilter.addAction("dl_progress");
		// Registration happens only here, after gameInfo is set, so the download handlers always
		// have a game whose id they can compare.
		fragment.broadcastManager.registerReceiver(fragment.receiver, intentFilter);
	}
	@Override
	public void onCompleted() {
	}
	@Override
	public void onError(Throwable e) {
	}
	@Override
	public void onNext(Object t) {
		handleGameInfo((GameInfo) t);
	}
}
