/*
 * Shows the strategy articles of the game open in GameZoneActivity, one page at a time. initViews
 * binds an empty list and wires LoadMoreListView to StrategyPageListener, which calls loadPage for
 * each further page. Each page is requested on an IO thread, and StrategySubscriber appends it on
 * the main thread and reports the result to the list view. The first page is loaded using the list
 * view's own page index.
 */
package com.dordavex.gamebox.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordavex.gameinfo.R;
import com.dordavex.gamebox.activity.GameZoneActivity;
import com.dordavex.gamebox.adapter.StrategyAdapter;
import com.dordavex.gamebox.data.NoticeInfo;
import com.dordavex.gamebox.view.LoadMoreListView;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 玩家攻略列表
 */
public class StrategyFragment extends BaseFragment {

    LoadMoreListView listView;
    private int gameId;

    StrategyAdapter adapter;
    ArrayList items;

    private void initViews() {
        View root = getView();
        listView = (LoadMoreListView) root.findViewById(R.id.lv);
        items = new ArrayList<NoticeInfo>();
        adapter = new StrategyAdapter(items);
        listView.setAdapter(adapter);

        this.listView.setOnItemClickListener(new StrategyItemClickListener(this));
        this.listView.setup(new StrategyPageListener(this));
    }

    /**
     * Builds the request for one page; nothing is sent until it is subscribed.
     */
    private static Observable loadStrategy(int index, int gameId) {
        StrategyRequestOnSubscribe action = new StrategyRequestOnSubscribe(gameId, index);
        return Observable.create(action)
                .subscribeOn(Schedulers.io());
    }

    void loadPage(int index) {
        // The game id is read again on every page load, and the cast requires the host to be
        // GameZoneActivity. When the id is -1, nothing is requested.
        this.gameId = ((GameZoneActivity) getActivity()).getGameId();
        if (this.gameId == -1)
            return;

        loadStrategy(index, this.gameId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StrategySubscriber(this));
    }

    /* *****************************************************************
     * 框架方法
     * *****************************************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zone_strategy, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
        // Taking the index from LoadMoreListView keeps the first request in step with the list
        // view's own page count.
        loadPage(this.listView.getPageIndex());
    }

}
