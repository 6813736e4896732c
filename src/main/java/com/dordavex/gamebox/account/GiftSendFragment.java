/*
 * Shows a paged list of gifts offered for games, and marks a game's gifts active when a
 * download-state broadcast reports that game. Pages are fetched on an IO thread by GiftSendRequest
 * and appended on the main thread by GiftSendSubscriber through the package-private fields.
 * GiftSendLoadListener requests later pages, and a local "dl_state" broadcast reaches
 * updateGiftState through GiftSendReceiver. The receiver is registered after initViews in
 * onViewCreated and removed in onDestroyView.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordavex.gamebox.adapter.GiftAdapter;
import com.dordavex.gamebox.data.LotteryInfo;
import com.dordavex.gamebox.view.LoadMoreListView;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;
import java.util.Iterator;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GiftSendFragment extends Fragment {
	private LocalBroadcastManager broadcastManager;
	private GiftSendReceiver stateReceiver;
	LoadMoreListView giftListView;
	GiftAdapter giftAdapter;
	ArrayList giftItems;

	private void initViews() {
		giftListView = (LoadMoreListView) getView().findViewById(R.id.lv);
		giftItems = new ArrayList();
		giftAdapter = new GiftAdapter(this.giftItems, getActivity());
		giftListView.setAdapter(giftAdapter);
		giftListView.setup(new GiftSendLoadListener(this));
	}

	private void unregisterReceiver() {
		if (stateReceiver != null) {
			broadcastManager.unregisterReceiver(stateReceiver);
			stateReceiver = null;
		}
	}

	/**
	 * Unlike the received-gift list, no user check happens here; the request itself decides
	 * whether to send a uid.
	 */
	void loadSendGifts(int pageIndex) {
		createSendObservable(pageIndex)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new GiftSendSubscriber(this));
	}

	private static Observable createSendObservable(int pageIndex) {
		return Observable.create(new GiftSendRequest(pageIndex)).subscribeOn(
				Schedulers.io());
	}

	// Marks the gifts of the reported game as active when the state code is 2
	void updateGiftState(Intent intent) {
		// Missing extras fall back to -1, so an intent without "code" never matches, and one
		// without "game_id" matches only items whose gameId is -1.
		int state = intent.getIntExtra("code", -1);
		int gameId = intent.getIntExtra("game_id", -1);
		Iterator iterator = giftItems.iterator();
		while (iterator.hasNext()) {
			LotteryInfo lotteryInfo = (LotteryInfo) iterator.next();
			if (lotteryInfo.gameId == gameId && state == 2) {
				lotteryInfo.active = true;
				// Runs once for each matching item, so several gifts for the same game cause
				// several refreshes.
				giftAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_gift_send, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		stateReceiver = new GiftSendReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("dl_state");
		broadcastManager.registerReceiver(stateReceiver, filter);
		// The first page comes from the list view's own page index rather than a fixed 1.
		loadSendGifts(giftListView.getPageIndex());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unregisterReceiver();
		giftAdapter.unsubscribe();
	}
}
