/*
 * Shows a paged ranking of games and keeps each row's download state and progress in step with
 * local broadcasts. Pages are fetched through RankingOnSubscribe on the io scheduler and delivered
 * on the main thread to RankingPageSubscriber, which appends them to items.
 * RankingLoadMoreListener asks for another page when the list view reports a page change.
 * LocalBroadcastManager delivers on the main looper, so the receiver and the page subscriber both
 * change items on the main thread. The receiver is registered in onViewCreated and removed in
 * onDestroyView.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordavex.gamebox.adapter.RankingsAdapter;
import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.view.LoadMoreListView;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;
import java.util.Iterator;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RankingFragment extends BaseFragment {

    LoadMoreListView listView;
    RankingsAdapter adapter;
    /**
     * Raw list of GameInfo that backs the adapter. RankingPageSubscriber appends to it, and the
     * update methods change its entries in place.
     */
    ArrayList items;
    private LocalBroadcastManager broadcastManager;
    private RankingDownloadReceiver downloadReceiver;

    /**
     * Must run after the view exists, because it looks up R.id.lv through getView(). It also
     * creates broadcastManager and downloadReceiver, which onViewCreated needs before it can
     * register.
     */
    private void initViews() {
        listView = (LoadMoreListView) getView().findViewById(R.id.lv);
        items = new ArrayList();
        adapter = new RankingsAdapter(items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RankingItemClickListener(this));
        listView.setup(new RankingLoadMoreListener(this));

        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        downloadReceiver = new RankingDownloadReceiver(this);
    }

    /**
     * Sets the field to null after unregistering, so a repeated call does nothing.
     */
    private void unregisterReceiver() {
        if (downloadReceiver != null) {
            broadcastManager.unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }

    /**
     * Each call sends a new request, and the results are appended to items rather than replacing
     * them.
     */
    void loadPage(int pageIndex) {
        RankingFragment.fetchRanking(pageIndex).observeOn(AndroidSchedulers.mainThread()).subscribe(new RankingPageSubscriber(this));
    }

    /**
     * The Observable is cold: nothing is sent until subscribe, and the HTTP call then starts on an
     * io thread.
     */
    private static Observable fetchRanking(int pageIndex) {
        return Observable.create(new RankingOnSubscribe(pageIndex))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Searches items linearly by game id. Only the first matching row is updated and the adapter
     * refreshed. An id with no match, including the -1 default when the extra is missing, changes
     * nothing unless some game has id -1.
     */
    void updateDownloadState(Intent intent) {
        int state = intent.getIntExtra("code", -1);
        int gameId = intent.getIntExtra("game_id", -1);

        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            GameInfo gameInfo = (GameInfo) iterator.next();
            if (gameInfo.id == gameId) {
                gameInfo.state = state;
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Uses the same first-match lookup as updateDownloadState, but writes downloadPercent and
     * totalBytes. Both default to 0 when their extras are absent.
     */
    void updateDownloadProgress(Intent intent) {
        int state = intent.getIntExtra("code", -1);
        int progress = intent.getIntExtra("progress", 0);
        int gameId = intent.getIntExtra("game_id", -1);
        long fileLength = intent.getLongExtra("file_length", 0);

        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            GameInfo gameInfo = (GameInfo) iterator.next();
            if (gameInfo.id == gameId) {
                gameInfo.downloadPercent = progress;
                gameInfo.totalBytes = fileLength;
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rankings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("dl_state");
        intentFilter.addAction("dl_progress");
        // Registration has to follow initViews, because both arguments are created there.
        broadcastManager.registerReceiver(downloadReceiver, intentFilter);

        // The first load asks for whatever page index the list view currently reports.
        loadPage(listView.getPageIndex());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterReceiver();
    }

}
