/*
 * Shows a paged list of game server openings and keeps each game's download state and progress
 * current from local broadcasts. initViews builds the list, adapter and receiver; onCreate then
 * registers the receiver for "dl_state" and "dl_progress" and loads the first page; onDestroy
 * unregisters it. The receiver can call updateDownloadState or updateDownloadProgress, which find
 * the matching game by id in serverList and refresh the adapter.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.dordavex.gamebox.adapter.OpenServerAdapter;
import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.view.LoadMoreListView;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;
import java.util.Iterator;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OpenServerListActivity extends BaseActivity {
    OpenServerAdapter serverAdapter;
    LoadMoreListView listView;
    /**
     * Backing list shared with serverAdapter; the two update methods change its GameInfo items in
     * place.
     */
    ArrayList serverList;
    private OpenServerListReceiver downloadReceiver;
    private LocalBroadcastManager broadcastManager;


    /**
     * 加载下一页
     */
    void loadPage(int pageNum) {
        fetchServers(pageNum).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OpenServerListSubscriber(this));
    }

    /**
     * 获取服务列表
     */
    private static Observable fetchServers(int page) {
        return Observable.create(new ServerListOnSubscribe(page))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 更新下载状态
     */
    final void updateDownloadState(Intent intent) {
        // A missing "code" extra becomes -1 and is still written to the state. A missing "game_id"
        // becomes -1, which matches only a game whose id is -1.
        int code = intent
                .getIntExtra("code", -1);
        int gameId = intent.getIntExtra("game_id", -1);
        // Only the first game with a matching id is updated, and the adapter is refreshed only
        // when a match is found.
        for (Iterator iterator = serverList.iterator(); iterator.hasNext(); ) {
            GameInfo gameInfo = (GameInfo) iterator.next();
            if (gameInfo.id == gameId) {
                gameInfo.state = code;
                serverAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 更新下载进度
     */
    final void updateDownloadProgress(Intent intent) {
        int code = intent.getIntExtra("code", -1);
        int value = intent.getIntExtra("progress", 0);
        int gameId = intent.getIntExtra("game_id", -1);
        long fileLength = intent.getLongExtra("file_length", 0);
        for (Iterator iterator = serverList.iterator(); iterator.hasNext(); ) {
            GameInfo gameInfo = (GameInfo) iterator.next();
            if (gameInfo.id == gameId) {
                // The progress value and file length are copied to the first matching game; a
                // missing "file_length" extra writes 0.
                gameInfo.downloadPercent = value;
                gameInfo.totalBytes = fileLength;
                serverAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        listView = (LoadMoreListView) findViewById(R.id.lv);
        serverList = new ArrayList();
        serverAdapter = new OpenServerAdapter(serverList);
        listView.setAdapter(serverAdapter);
        listView.setOnItemClickListener(new OpenServerListItemClickListener(
                this));
        listView.setup(new OpenServerListPageListener(this));

        broadcastManager = LocalBroadcastManager.getInstance(this);
        // The receiver is created here but registered only in onCreate after initViews, which
        // needs broadcastManager to be set already.
        downloadReceiver = new OpenServerListReceiver(this);
    }

    /**
     * 注销广播接收器
     */
    private void unregisterReceiver() {
        if (downloadReceiver != null) {
            broadcastManager.unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_open_server_list);
        initViews();
        IntentFilter intentFilter;
        (intentFilter = new IntentFilter())
                .addAction("dl_state");
        intentFilter.addAction("dl_progress");
        // Registration has to come after initViews, which creates both broadcastManager and
        // downloadReceiver.
        broadcastManager.registerReceiver(downloadReceiver, intentFilter);
        loadPage(listView.getPageIndex());
    }

    @Override
    public void onDestroy() {
        // Unregistering resets the receiver to null, so a repeated call does nothing.
        super.onDestroy();
        unregisterReceiver();
    }
}
