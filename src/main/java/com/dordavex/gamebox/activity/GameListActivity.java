/*
 * Pages through a game list filtered by the category id and by the new and nice flags from the
 * launching intent, and keeps each row's download state current. loadGames builds a request from
 * these fields, runs it on the io scheduler and hands the results to GameListSubscriber on the
 * main thread. The list view is set up with GameListPageListener. Download updates arrive as local
 * broadcasts, registered in onCreate and unregistered in onDestroy; they change the matching
 * GameInfo in games before the adapter redraws.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.dordavex.gamebox.adapter.GameListAdapter;
import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.view.LoadMoreListView;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GameListActivity extends BaseActivity {
    LoadMoreListView listView;
    GameListAdapter adapter;
    /**
     * A raw list whose elements are cast to GameInfo; the download handlers change entries here
     * and then ask the adapter to redraw.
     */
    ArrayList games;

    private int categoryId;
    private String categoryName;
    private boolean isNewGame;
    private boolean isNiceGame;

    private GameListReceiver downloadReceiver;

    private LocalBroadcastManager broadcastManager;

    private static Observable createGamesObservable(int page, int categoryId, boolean newGame, boolean niceGame) {
        return Observable.create(new GameListRequest(page, categoryId, newGame, niceGame)).subscribeOn(Schedulers.io());
    }

    void loadGames(int page) {
        createGamesObservable(page, categoryId, isNewGame, isNiceGame).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GameListSubscriber(this));
    }

    /**
     * Updates only the first entry whose id equals game_id, then redraws. A missing extra gives -1,
     * which changes nothing unless some entry has that id.
     */
    final void updateDownloadState(Intent intent) {
        int code = intent.getIntExtra("code", -1);
        int gameId = intent.getIntExtra("game_id", -1);

        for (Object g : games) {
            GameInfo game = (GameInfo) g;
            if (game.id == gameId) {
                game.state = code;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    final void updateDownloadProgress(Intent intent) {
        int code = intent.getIntExtra("code", -1);
        int progress = intent.getIntExtra("progress", 0);
        int gameId = intent.getIntExtra("game_id", -1);
        // Missing progress or file_length extras fall back to 0, and that 0 is written into the
        // matching game as it is.
        long fileLength = intent.getLongExtra("file_length", 0);

        for (Object g : games) {
            GameInfo game = (GameInfo) g;
            if (game.id == gameId) {
                // Stops at the first game with this id, the same as the state update.
                game.downloadPercent = progress;
                game.totalBytes = fileLength;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    private void initView() {
        listView = (LoadMoreListView) findViewById(R.id.lv);
        games = new ArrayList();
        adapter = new GameListAdapter(games);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new GameListItemClickListener(this));
        listView.setup(new GameListPageListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_game_list);

        Intent intent = getIntent();
        categoryId = intent.getIntExtra("category_id", -1);
        categoryName = intent.getStringExtra("category_name");
        isNewGame = intent.getBooleanExtra("is_new_game", false);
        isNiceGame = intent.getBooleanExtra("is_nice_game", false);

        // Later checks overwrite earlier titles: with category 5 and is_nice_game set to true, the
        // bar shows the nice-game title. With none of them set, the title is left unchanged.
        if (categoryId != -1) {
            getSupportActionBar().setTitle(categoryName);
        }

        if (isNewGame) {
            getSupportActionBar().setTitle("新游推荐");
        }
        if (isNiceGame) {
            getSupportActionBar().setTitle("精品游戏");
        }

        initView();


        // Registered after initView, so games and adapter already exist when a broadcast arrives;
        // LocalBroadcastManager delivers only broadcasts sent inside this app's process.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        downloadReceiver = new GameListReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("dl_state");
        intentFilter.addAction("dl_progress");
        broadcastManager.registerReceiver(downloadReceiver, intentFilter);

        // The first page number comes from the list view, so initView must run first.
        loadGames(listView.getPageIndex());
    }

    private void unregisterDownloadReceiver() {
        // The null check and the reset make a second call do nothing instead of unregistering
        // twice.
        if (downloadReceiver != null) {
            broadcastManager.unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterDownloadReceiver();
    }

}
