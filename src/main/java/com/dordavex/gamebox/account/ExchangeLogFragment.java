/*
 * Shows the exchange log as a paged list. The first page loads when the view is created, and each
 * later page loads when the list's callback reports a new index. A page is fetched on the io
 * scheduler by ExchangeLogOnSubscribe and delivered on the main thread to ExchangeLogSubscriber,
 * which appends rows to items.
 */
package com.dordavex.gamebox.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordavex.gamebox.adapter.ExchangeLogAdapter;
import com.dordavex.gamebox.view.ExpandableLayoutListView;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExchangeLogFragment extends BaseFragment {

    ExpandableLayoutListView listView;
    ExchangeLogAdapter adapter;
    ArrayList items;

    private void initViews() {
        listView = (ExpandableLayoutListView) getView().findViewById(R.id.lv);
        // The adapter keeps this same list, so new rows appear by appending to items and notifying
        // the adapter.
        items = new ArrayList();
        adapter = new ExchangeLogAdapter(items);
        listView.setAdapter(adapter);
        listView.setup(new ExchangeLogLoadMoreListener(this));
    }

    void loadPage(int pageIndex) {
        // Each call subscribes a fresh ExchangeLogSubscriber, and results come back on the main
        // thread because they touch views.
        ExchangeLogFragment.fetchPage(pageIndex).observeOn(AndroidSchedulers.mainThread()).subscribe(new ExchangeLogSubscriber(this));
    }

    private static Observable fetchPage(int pageIndex) {
        return Observable.create(new ExchangeLogOnSubscribe(pageIndex)).subscribeOn(Schedulers.io());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_rechange, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        loadPage(listView.getPageIndex());
    }

}
