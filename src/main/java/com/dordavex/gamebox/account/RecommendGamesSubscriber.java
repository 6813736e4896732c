/*
 * Delivers the recommended games on the main thread into gameItems, the list the fragment's
 * adapter shows.
 */
package com.dordavex.gamebox.account;

import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.database.DownloadGameDao;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * Fills the recommended-games grid of the game zone; a failed request leaves it empty.
 */
class RecommendGamesSubscriber extends Subscriber {
	final GameZoneDetailFragment fragment;

	RecommendGamesSubscriber(GameZoneDetailFragment fragment) {
		this.fragment = fragment;
	}

	public void showGames(ArrayList<GameInfo> games) {
		// Download states come from the local table before display, so each game carries its
		// stored state when the grid redraws. The clear that follows makes every reply a full
		// replacement.
		DownloadGameDao.loadDownloadStates(games);
		fragment.gameItems.clear();
		fragment.gameItems.addAll(games);
		fragment.gameAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCompleted() {
	}

	@Override
	public void onError(Throwable e) {
	}

	@Override
	public void onNext(Object t) {
		showGames((ArrayList<GameInfo>) t);
	}
}
