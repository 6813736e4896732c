/*
 * Shows the pay log as a paged list, working the same way as the exchange log. The first page
 * loads once the view exists, and each further page loads when PayLogPageListener reports a new
 * index. PayLogRequest runs on the io scheduler, and PayLogSubscriber receives the page on the
 * main thread.
 */
package com.dordavex.gamebox.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordavex.gameinfo.R;
import com.dordavex.gamebox.adapter.PayLogAdapter;
import com.dordavex.gamebox.view.ExpandableLayoutListView;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 充值记录
 */
public class PayLogFragment extends BaseFragment {

    ExpandableLayoutListView listView;
    PayLogAdapter adapter;
    ArrayList items;

    private void initViews() {
        View root = getView();
        // listView and items are package-visible so PayLogSubscriber can update them; items is the
        // same list the adapter shows.
        this.listView = (ExpandableLayoutListView) root.findViewById(R.id.lv);
        items = new ArrayList();
        adapter = new PayLogAdapter(items);
        listView.setAdapter(adapter);

        this.listView.setup(new PayLogPageListener(this));
    }

    private static Observable createPayLogObservable(int pageIndex) {
        return Observable.create(new PayLogRequest(pageIndex))
                .subscribeOn(Schedulers.io());
    }

    void loadPage(int index) {
        createPayLogObservable(index)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PayLogSubscriber(this));
    }

    /* *****************************************************************
     * 框架方法
     * *****************************************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exchange, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
        // initViews must run first, because the list view is looked up there and getPageIndex
        // supplies the starting index.
        loadPage(this.listView.getPageIndex());
    }

}
