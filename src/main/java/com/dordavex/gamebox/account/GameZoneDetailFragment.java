/*
 * Detail screen for one game zone: it shows the game's header, posters, description and
 * recommended games, and mirrors that game's download state on a button or a progress bar.
 * onViewCreated wires the views, then starts the game info request and the recommendation request,
 * both observed on the main thread. When game info arrives, GameInfoSubscriber stores it, calls
 * bindZoneInfo and only then registers DownloadStateReceiver, which feeds updateDownloadState and
 * updateDownloadProgress. onDestroyView cancels the game info subscription and unregisters the
 * receiver.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordavex.gamebox.activity.GameZoneActivity;
import com.dordavex.gamebox.adapter.NewGameAdapter;
import com.dordavex.gamebox.adapter.PosterAdapter;
import com.dordavex.gamebox.api.RecommendApi;
import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.database.DownloadGameDao;
import com.dordavex.gamebox.support.DisplayOptions;
import com.dordavex.gamebox.view.NestedGridView;
import com.dordavex.gamebox.view.SpacingItemDecoration;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GameZoneDetailFragment extends BaseFragment {
	private ImageView iconView;
	private TextView nameView;
	private TextView concatView;
	private TextView downloadCountView;
	private TextView downloadView;
	private Button downloadButton;
	private RecyclerView adRecycler;
	private PosterAdapter adAdapter;
	private ArrayList adItems;
	private SpacingItemDecoration itemDecoration;
	private TextView introView;
	private ProgressBar progressBar;
	private NestedGridView recommendGrid;
	private int zoneId;
	/**
	 * Null until GameInfoSubscriber delivers a result; the click listeners and the download
	 * handlers all read it.
	 */
	GameInfo gameInfo;
	NewGameAdapter gameAdapter;
	/**
	 * Shared with NewGameAdapter; GameZoneItemClickListener indexes into it by grid position.
	 */
	ArrayList gameItems;
	LocalBroadcastManager broadcastManager;
	DownloadStateReceiver receiver;
	private Subscription gameInfoSubscription;
	private void initViews() {
		// The header views are looked up in the activity's view hierarchy, not this fragment's, so
		// they belong to the activity layout.
		iconView = (ImageView) getActivity().findViewById(R.id.iv_icon);
		nameView = (TextView) getActivity().findViewById(R.id.tv_name);
		concatView = (TextView) getActivity().findViewById(R.id.tv_concat);
		downloadCountView = (TextView) getActivity().findViewById(R.id.tv_dl_num);
		downloadView = (TextView) getActivity().findViewById(R.id.tv_download);
		downloadButton = (Button) getActivity().findViewById(R.id.btn_download);
		adRecycler = (RecyclerView) getView().findViewById(R.id.rv_ad);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
		adRecycler.setLayoutManager(layoutManager);
		adRecycler.setHasFixedSize(true);
		itemDecoration = new SpacingItemDecoration();
		adRecycler.addItemDecoration(itemDecoration);
		adItems = new ArrayList();
		adAdapter = new PosterAdapter(adItems);
		adRecycler.setAdapter(adAdapter);
		introView = (TextView) getView().findViewById(R.id.tv_intro);
		progressBar = (ProgressBar) getActivity().findViewById(R.id.pb_num);
		recommendGrid = (NestedGridView) getView().findViewById(R.id.gv_recommend_game);
		gameItems = new ArrayList();
		gameAdapter = new NewGameAdapter(gameItems);
		recommendGrid.setAdapter(gameAdapter);
		recommendGrid.setOnItemClickListener(new GameZoneItemClickListener(this));
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		// Created here, but registered only once game info arrives.
		receiver = new DownloadStateReceiver(this);
	}
	private void loadZoneInfo() {
		zoneId = ((GameZoneActivity) getActivity()).getGameId();
		// -1 means the activity has no game id; no game info request is made and the header stays
		// unbound.
		if (zoneId != -1) {
			// Kept so onDestroyView can cancel a request that is still in flight.
			gameInfoSubscription = fetchGameInfo(zoneId).observeOn(AndroidSchedulers.mainThread()).subscribe(new GameInfoSubscriber(this));
		}
	}
	final void bindZoneInfo() {
		ImageLoader.getInstance().displayImage(gameInfo.icon, iconView, DisplayOptions.defaultIconOptions);
		((GameZoneActivity) getActivity()).getSupportActionBar().setTitle(gameInfo.name + "专区");
		nameView.setText(gameInfo.name);
		concatView.setText(gameInfo.type + "|" + gameInfo.status + "|" + gameInfo.size);
		downloadCountView.setText(String.format("大于%d次下载", gameInfo.download));
		introView.setText(gameInfo.desc);
		// Posters replace the list contents in place because the adapter holds this same list.
		adItems.clear();
		adItems.addAll(gameInfo.posters);
		adAdapter.notifyDataSetChanged();
		// Called before gameInfo.state is read below, so the button reflects whatever state this
		// call sets.
		DownloadGameDao.refreshDownloadState(gameInfo);
		GameInfo.setButtonState(gameInfo.state, downloadView);
		GameInfo.setButtonState(gameInfo.state, downloadButton);
		// States 0, -3, 1 and 2 show the button; any other state shows the progress bar
		if (gameInfo.state == 0 || gameInfo.state == -3 || 1 == gameInfo.state || 2 == gameInfo.state) {
			downloadButton.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		} else {
			progressBar.setVisibility(View.VISIBLE);
			downloadButton.setVisibility(View.GONE);
			progressBar.setProgress(gameInfo.downloadPercent);
		}
		// Listeners are attached only after binding, so a click always has a gameInfo to download.
		downloadView.setOnClickListener(new DownloadClickListener(this));
		downloadButton.setOnClickListener(new DownloadButtonClickListener(this));
	}
	private void unregisterReceiver() {
		if (receiver != null) {
			broadcastManager.unregisterReceiver(receiver);
			receiver = null;
		}
	}
	private void loadZoneGames() {
		RecommendApi.getRecommend(zoneId).observeOn(AndroidSchedulers.mainThread()).subscribe(new RecommendGamesSubscriber(this));
	}
	private static Observable fetchGameInfo(int gameId) {
		return Observable.create(new GameInfoOnSubscribe(gameId)).subscribeOn(Schedulers.io());
	}
	/**
	 * Handles a "dl_state" broadcast. When game_id matches this game, code becomes the new state,
	 * and the same visibility rule as bindZoneInfo picks the button or the progress bar. For
	 * example, code 2 shows the button, while code 3 hides it and shows the bar at the stored
	 * downloadPercent.
	 */
	void updateDownloadState(Intent intent) {
		// A missing code reads as -1, which falls into the progress bar branch.
		int state = intent.getIntExtra("code", -1);
		int id = intent.getIntExtra("game_id", -1);
		if (gameInfo.id == id) {
			gameInfo.state = state;
			GameInfo.setButtonState(gameInfo.state, downloadView);
			GameInfo.setButtonState(gameInfo.state, downloadButton);
			if (gameInfo.state == 0 || gameInfo.state == -3 || 1 == gameInfo.state || 2 == gameInfo.state) {
				downloadButton.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			} else {
				progressBar.setVisibility(View.VISIBLE);
				downloadButton.setVisibility(View.GONE);
				progressBar.setProgress(gameInfo.downloadPercent);
			}
		}
	}
	/**
	 * Handles a "dl_progress" broadcast by moving the progress bar for this game only; a missing
	 * progress extra reads as 0.
	 */
	void updateDownloadProgress(Intent intent) {
		int progress = intent.getIntExtra("progress", 0);
		int id = intent.getIntExtra("game_id", -1);
		long fileLength = intent.getLongExtra("file_length", 0);
		if (gameInfo.id == id) {
			progressBar.setProgress(progress);
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_zone_detail, container, false);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
		// Game info is requested first because loadZoneInfo sets the zoneId that loadZoneGames
		// sends.
		loadZoneInfo();
		loadZoneGames();
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Null when zoneId was -1 and no request was made.
		if (gameInfoSubscription != null) {
			gameInfoSubscription.unsubscribe();
		}
		unregisterReceiver();
	}
}
