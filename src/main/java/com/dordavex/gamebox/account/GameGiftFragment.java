/*
 * Shows a paged list of gifts for the game zone and marks them active when a matching
 * download-state broadcast arrives. onViewCreated builds the list and adapter, registers a
 * GiftDownloadReceiver for "dl_state" on the local broadcast manager, then requests the first
 * page. Later pages come through GiftLoadMoreListener, which calls loadGifts. Each page request
 * runs on the io scheduler, and GameGiftSubscriber observes its result on the main thread.
 * onDestroyView unregisters the receiver and unsubscribes the adapter.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordavex.gamebox.activity.GameZoneActivity;
import com.dordavex.gamebox.adapter.GiftAdapter;
import com.dordavex.gamebox.data.LotteryInfo;
import com.dordavex.gamebox.view.LoadMoreListView;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;
import java.util.Iterator;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GameGiftFragment extends BaseFragment {
	LoadMoreListView giftListView;
	GiftAdapter adapter;
	/**
	 * Backing list shared with the adapter, so it must be changed in place and followed by
	 * notifyDataSetChanged rather than replaced.
	 */
	ArrayList gifts;
	/**
	 * Set from the activity on every loadGifts call, and compared with game_id in state
	 * broadcasts.
	 */
	private int zoneId;
	private LocalBroadcastManager broadcastManager;
	private GiftDownloadReceiver receiver;
	private void initViews() {
		giftListView = (LoadMoreListView) getView().findViewById(R.id.lv);
		gifts = new ArrayList();
		adapter = new GiftAdapter(gifts, getActivity());
		giftListView.setAdapter(adapter);
		giftListView.setup(new GiftLoadMoreListener(this));
	}
	private void unregisterReceiver() {
		if (receiver != null) {
			broadcastManager.unregisterReceiver(receiver);
			receiver = null;
		}
	}
	private static Observable fetchGifts(int pageIndex, int zoneId) {
		return Observable.create(new GiftListOnSubscribe(zoneId, pageIndex)).subscribeOn(Schedulers.io());
	}
	void loadGifts(int pageIndex) {
		zoneId = ((GameZoneActivity) getActivity()).getGameId();
		// -1 means the activity has no game id, so no request is made.
		if (zoneId != -1)
			fetchGifts(pageIndex, zoneId).observeOn(AndroidSchedulers.mainThread()).subscribe(new GameGiftSubscriber(this));
	}
	void updateGiftState(Intent intent) {
		int state = intent.getIntExtra("code", -1);
		int id = intent.getIntExtra("game_id", -1);
		if (zoneId == id && state == 2) {
			Iterator iterator = gifts.iterator();
			while (iterator.hasNext()) {
				((LotteryInfo) iterator.next()).active = true;
				adapter.notifyDataSetChanged();
			}
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_zone_gift, container, false);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		receiver = new GiftDownloadReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("dl_state");
		broadcastManager.registerReceiver(receiver, intentFilter);
		loadGifts(giftListView.getPageIndex());
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unregisterReceiver();
		adapter.unsubscribe();
	}
}
