/*
 * Lists the games returned by DownloadGameDao.getActiveGames and keeps their state current. Once
 * the view exists, an empty list is bound to the adapter and DownloadFinishReceiver is registered
 * for local dl_state broadcasts. The games are then loaded on an IO thread, and
 * DownloadFinishSubscriber fills the list on the main thread. Each dl_state broadcast changes the
 * state of the matching game in place. The receiver is unregistered in onDestroyView, so
 * broadcasts are handled only while the view exists.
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

import com.dordavex.gameinfo.R;
import com.dordavex.gamebox.adapter.DownloadFinishAdapter;
import com.dordavex.gamebox.data.GameInfo;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 下载完成列表
 */
public class DownloadFinishFragment extends Fragment {

    private ListView listView;

    private LocalBroadcastManager broadcastManager;
    private DownloadFinishReceiver receiver;

    /**
     * 适配器容器
     */
    DownloadFinishAdapter adapter;

    /**
     * 数据容器
     */
    ArrayList items;

    private void initViews() {
        View root = getView();
        listView = (ListView) root.findViewById(R.id.lv);
        items = new ArrayList<GameInfo>();
        adapter = new DownloadFinishAdapter(items);
        listView.setAdapter(adapter);

        this.listView.setOnItemClickListener(new DownloadFinishItemClickListener(this));
    }

    private static Observable createDownloadObservable() {
        return Observable.create(new DownloadFinishOnSubscribe())
                .subscribeOn(Schedulers.io());
    }

    private void loadDownloads() {
        createDownloadObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadFinishSubscriber(this));
    }

    /**
     * Reads code as the new state and game_id as the target, both defaulting to -1 when missing.
     * Only the first game with that id is changed and the adapter notified; with no match the list
     * is untouched. For example, code 1 with game_id 42 sets the entry with id 42 to state 1.
     */
    void updateDownloadState(Intent intent) {
        int state = intent.getIntExtra("code", -1);
        int gameId = intent.getIntExtra("game_id", -1);

        for (GameInfo info : (ArrayList<GameInfo>)this.items) {
            if (info.id == gameId) {
                info.state = state;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * The null check lets this run more than once; clearing receiver makes later calls do nothing.
     */
    private void unregisterReceiver() {
        if (receiver != null) {
            this.broadcastManager.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /*
     * 框架方法
     ************************************************************************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dl_finish, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();

        // Registration comes before the load starts, so a broadcast that arrives before the list
        // is filled matches no entry and is ignored.
        this.broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        this.receiver = new DownloadFinishReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("dl_state");
        this.broadcastManager.registerReceiver(this.receiver, filter);

        loadDownloads();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so each created view registers once and
        // unregisters once.
        unregisterReceiver();
    }

}
