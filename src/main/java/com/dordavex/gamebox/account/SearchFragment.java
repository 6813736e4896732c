/*
 * Runs a keyword search and shows the matching games, replacing the previous results each time,
 * and updates each row's download state from local dl_state broadcasts. search() shows a loading
 * dialog and fetches through SearchOnSubscribe on the io scheduler. SearchResultSubscriber
 * receives the list on the main thread, refills items and dismisses the dialog. The receiver is
 * registered in onViewCreated and removed in onDestroyView.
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
import android.widget.ListView;

import com.dordavex.gamebox.adapter.RankingsAdapter;
import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.view.LoadingDialog;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;
import java.util.Iterator;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchFragment extends Fragment {

    LoadingDialog loadingDialog;
    private ListView listView;
    RankingsAdapter adapter;
    /**
     * Shared with the adapter and SearchItemClickListener. SearchResultSubscriber clears and
     * refills it on every search.
     */
    ArrayList items;

    private LocalBroadcastManager broadcastManager;
    private SearchDownloadReceiver downloadReceiver;

    /**
     * Creates loadingDialog, so search() may only be called after onViewCreated; before that,
     * loadingDialog is null.
     */
    private void initViews() {
        listView = (ListView) getView().findViewById(R.id.lv);
        items = new ArrayList<GameInfo>();
        adapter = new RankingsAdapter(items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SearchItemClickListener(this));
        loadingDialog = new LoadingDialog(getActivity());
    }

    /**
     * Setting the field to null after unregistering makes a second call do nothing.
     */
    private void unregisterReceiver() {
        if (downloadReceiver != null) {
            broadcastManager.unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }

    private static Observable fetchSearchResults(String keyword) {
        return Observable.create(new SearchOnSubscribe(keyword)).subscribeOn(Schedulers.io());
    }

    /**
     * Updates the first row whose id matches game_id and refreshes the adapter. If nothing
     * matches, including the -1 default, nothing changes.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();

        // These are created after initViews, and the registration below needs both of them.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        downloadReceiver = new SearchDownloadReceiver(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("dl_state");
        broadcastManager.registerReceiver(downloadReceiver, intentFilter);
    }

    /**
     * The dialog shown here is dismissed by SearchResultSubscriber on completion or on error.
     */
    public void search(String keyword) {
        loadingDialog.show();
        SearchFragment.fetchSearchResults(keyword).observeOn(AndroidSchedulers.mainThread()).subscribe(new SearchResultSubscriber(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterReceiver();
    }

}
