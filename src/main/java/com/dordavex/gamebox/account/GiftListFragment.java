/*
 * Shows a paged list of the gifts the signed-in user has received. Each page is fetched on an IO
 * thread by a GiftListRequest and appended on the main thread by GiftListSubscriber, which reads
 * and writes the package-private giftItems, giftAdapter and giftListView fields directly.
 * Scrolling asks for later pages through GiftListLoadListener, and a local "get_gift" broadcast
 * clears the list and fetches page 1 again. The receiver lives from onViewCreated to
 * onDestroyView.
 */
package com.dordavex.gamebox.account;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.adapter.NumberCodeAdapter;
import com.dordavex.gamebox.view.LoadMoreListView;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GiftListFragment extends Fragment {
	private LocalBroadcastManager broadcastManager;
	private GiftListReceiver giftReceiver;
	/**
	 * Package-private so the subscriber in this package can append rows; these stay null until
	 * initViews runs in onViewCreated.
	 */
	LoadMoreListView giftListView;
	NumberCodeAdapter giftAdapter;
	ArrayList giftItems;

	private void initViews() {
		giftListView = (LoadMoreListView) getView().findViewById(R.id.lv);
		giftItems = new ArrayList();
		giftAdapter = new NumberCodeAdapter(giftItems);
		giftListView.setAdapter(giftAdapter);
		// Every later page request arrives here through the listener and goes to loadGifts.
		giftListView.setup(new GiftListLoadListener(this));
	}

	private void unregisterReceiver() {
		if (this.giftReceiver != null) {
			this.broadcastManager.unregisterReceiver(this.giftReceiver);
			this.giftReceiver = null;
		}
	}

	/**
	 * Clearing first stops page 1 from being appended after the old rows, and notifying at once
	 * empties the screen before the request returns.
	 */
	final void reloadGifts() {
		giftItems.clear();
		giftAdapter.notifyDataSetChanged();
		loadGifts(1);
	}

	private static Observable createGiftObservable(int pageIndex) {
		return Observable.create(new GiftListRequest(pageIndex)).subscribeOn(
				Schedulers.io());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return inflater
				.inflate(R.layout.fragment_number_box, container, false);
	}

	/**
	 * With no user info nothing is requested: the list is emptied and shown as empty. Otherwise
	 * results are delivered on the main thread so the subscriber may touch the views.
	 */
	public void loadGifts(final int pageIndex) {
		if (MyApplication.getInstance().getUserInfo() == null) {
			giftItems.clear();
			giftAdapter.notifyDataSetChanged();
			giftListView.showEmpty();
		} else {
			createGiftObservable(pageIndex)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new GiftListSubscriber(this));
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		giftReceiver = new GiftListReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("get_gift");
		this.broadcastManager.registerReceiver(giftReceiver, filter);
		// Must follow initViews, since loadGifts uses giftItems and giftListView.
		loadGifts(1);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The null check and reset inside make a second call do nothing.
		unregisterReceiver();
	}
}
