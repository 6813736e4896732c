/*
 * Lists unfinished downloads and tracks their live progress. initViews binds an empty list and
 * prepares the broadcast manager and receiver. loadDownloads then reads the games on an IO thread.
 * DownloadingSubscriber fills the list on the main thread and only then registers the receiver for
 * dl_state and dl_progress. Each broadcast updates the matching game in place and redraws, and the
 * receiver is dropped in onDestroyView.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dordavex.gameinfo.R;
import com.dordavex.gamebox.adapter.DownloadingAdapter;
import com.dordavex.gamebox.data.GameInfo;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 下载中列表
 */
public class DownloadingFragment extends Fragment {

    private ListView listView;

    /**
     * 适配器容器
     */
    DownloadingAdapter adapter;

    /**
     * 数据容器
     */
    ArrayList items;

    /**
     * Both are created in initViews but used for registration by DownloadingSubscriber, so
     * broadcasts arrive only after the first load has filled items.
     */
    LocalBroadcastManager broadcastManager;

    DownloadingReceiver receiver;

    private void initViews() {
        View root = getView();
        listView = (ListView) root.findViewById(R.id.lv);
        items = new ArrayList<GameInfo>();
        adapter = new DownloadingAdapter(items);
        listView.setAdapter(adapter);

        this.listView.setOnItemClickListener(new DownloadingItemClickListener(this));

        this.broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        this.receiver = new DownloadingReceiver(this);
    }

    private static Observable createDownloadObservable() {
        return Observable.create(new DownloadingOnSubscribe())
                .subscribeOn(Schedulers.io());
    }

    private void loadDownloads() {
        createDownloadObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadingSubscriber(this));
    }

    /**
     * code becomes the game's state. State 1 also forces downloadPercent to 100, so the entry
     * shows as complete even if the last progress broadcast was lower. Missing extras default to
     * -1, which matches no game unless one has id -1.
     */
    void updateDownloadState(Intent intent) {
        int state = intent.getIntExtra("code", -1);
        int gameId = intent.getIntExtra("game_id", -1);

        for (GameInfo info : (ArrayList<GameInfo>)this.items) {
            if (info.id == gameId) {
                info.state = state;
                if (info.state == 1)
                    info.downloadPercent = 100;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Copies progress and file_length onto the first game with that game_id and redraws; missing
     * progress or file_length default to 0. For example, progress 45 with file_length 2000000 for
     * game 7 marks that entry as 45 percent of 2000000 bytes.
     */
    void updateDownloadProgress(Intent intent) {
        int progress = intent.getIntExtra("progress", 0);
        int gameId = intent.getIntExtra("game_id", -1);
        long totalBytes = intent.getLongExtra("file_length", 0);

        for (GameInfo info : (ArrayList<GameInfo>)this.items) {
            if (info.id == gameId) {
                info.downloadPercent = progress;
                info.totalBytes = totalBytes;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Clears receiver after unregistering, so a second call does nothing.
     */
    private void unregisterReceiver() {
        if (receiver != null) {
            this.broadcastManager.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /* *****************************************************************************
     * 框架方法
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_downloading, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews must come first, because the subscriber fills items, notifies adapter and
        // registers receiver with broadcastManager, all of which initViews creates.
        this.initViews();
        this.loadDownloads();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unregisterReceiver();
    }

}
