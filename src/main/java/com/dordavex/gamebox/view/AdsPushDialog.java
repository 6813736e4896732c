/*
 * Shows a dialog that lists ad game items under a banner, with a close button. showAdIfDue reads
 * the last show time from preferences and, unless that time is today, runs AdsPushOnSubscribe on
 * the io scheduler and hands the result to AdsSubscriber on the main thread. updateItemState takes
 * broadcast intents and writes a status code into the matching GameInfo, then refreshes the list.
 * Dismissal and the close button go to listener classes that receive this dialog.
 */
package com.dordavex.gamebox.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.dordavex.gameinfo.R;
import com.dordavex.gamebox.adapter.AdListAdapter;
import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.support.DateUtil;
import com.dordavex.gamebox.support.PreferenceStore;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdsPushDialog extends Dialog {
	android.support.v4.content.LocalBroadcastManager broadcastManager;

	private ImageButton closeButton;
	AdListAdapter adapter;
	/**
	 * Raw list shared with the adapter; updateItemState reads its elements as GameInfo, so an
	 * element of another type would throw ClassCastException there.
	 */
	ArrayList adItems;
	ListView listView;
	ImageView bannerView;
	DownloadReceiver downloadReceiver;

	public AdsPushDialog(Context context) {
		super(context, R.style.Dialog);
		setContentView(R.layout.dialog_ads_push);
		initViews();
	}

	final void updateItemState(Intent intent) {
		// Both extras fall back to -1 when absent. Only the first item whose id matches is
		// changed: game_id 7 with code 2 sets that item's state to 2. With no match the list and
		// adapter are left untouched.
		int code = intent.getIntExtra("code",-1);
		int gameId = intent.getIntExtra("game_id",-1);
		
		for (GameInfo gameInfo : (ArrayList<GameInfo>) adItems) {
			if (gameInfo.id == gameId) {
				gameInfo.state = code;
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}

	private void initViews() {
		closeButton = (ImageButton) findViewById(R.id.btn_cancel);
		bannerView = (ImageView) findViewById(R.id.iv_banner);
		listView = (ListView) findViewById(R.id.lv);
		adItems = new ArrayList();
		adapter = new AdListAdapter(adItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new GameItemClickListener(this));
		setOnDismissListener(new AdDialogDismissListener(this));
		closeButton.setOnClickListener(new AdDialogCloseListener(this));
	}

	/**
	 * Unregisters the download receiver once, then clears it so it is not unregistered twice. Does
	 * nothing if either field is null.
	 */
	final void unregisterDownloadReceiver() {
		if (downloadReceiver != null && broadcastManager != null) {
			broadcastManager.unregisterReceiver(downloadReceiver);
			downloadReceiver = null;
		}
	}

	private static Observable createAdObservable() {
		return Observable.create(new AdsPushOnSubscribe()).subscribeOn(
				Schedulers.io());
	}

	public void showAdIfDue() {
		// The default 0L is used when the show time has never been stored.
		if (!DateUtil.isToday((Long) PreferenceStore.getPreference(
				"ad_dialog_showtime", 0L)))
			createAdObservable().observeOn(AndroidSchedulers.mainThread())
					.subscribe(new AdsSubscriber(this));
	}
}
