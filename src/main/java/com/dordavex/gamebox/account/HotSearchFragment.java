/*
 * Shows hot-search games in a three-column grid and reloads them on demand. onViewCreated builds
 * the views and then starts the first load. loadHotSearch runs HotSearchOnSubscribe's request on
 * the io scheduler and hands the result to HotSearchSubscriber on the main thread. The items list
 * is shared by the adapter and HotSearchItemClickListener, which reads the tapped game by
 * position, so the two must stay in step.
 */
package com.dordavex.gamebox.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import com.dordavex.gamebox.adapter.SearchAdapter;
import com.dordavex.gameinfo.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotSearchFragment extends Fragment {

    private RecyclerView recyclerView;
    private TextView changeButton;

    SearchAdapter adapter;
    /**
     * Backing list handed to SearchAdapter; HotSearchItemClickListener casts its entries to
     * GameInfo.
     */
    ArrayList items;

    private void initViews() {
        changeButton = (TextView) getView().findViewById(R.id.tv_change);
        recyclerView = (RecyclerView) getView().findViewById(R.id.rv_search);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        items = new ArrayList<>();
        adapter = new SearchAdapter(items);
        adapter.setOnItemClickListener(new HotSearchItemClickListener(this));
        recyclerView.setAdapter(adapter);
        changeButton.setOnClickListener(new HotSearchRefreshListener(this));
        recyclerView.addItemDecoration(new ItemSpacingDecoration(this));
    }

    /**
     * Each call, from the first setup or from the change button, sends a fresh request; the
     * returned subscription is not kept.
     */
    final void loadHotSearch() {
        createHotSearchObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HotSearchSubscriber(this));
    }

    private static Observable createHotSearchObservable() {
        return Observable.create(new HotSearchOnSubscribe())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hot_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run here because every lookup goes through getView(), which is only set
        // once onCreateView has returned.
        this.initViews();
        this.loadHotSearch();
    }
}
