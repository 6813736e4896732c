/*
 * Shows the timed-sale goods and a countdown for the sale. initViews starts a one-minute
 * TimeCountDown, sets up the grid and registers a RefreshReceiver for refresh_data. loadGoods then
 * fetches the shop index on an IO thread, and TimerGoodsSubscriber passes the result to showData
 * on the main thread. showData fills the grid, copies the hour and minute into fields that
 * TimeCountDown decrements, and chooses the hint text and item-click behaviour from the sale
 * status. onDestroyView cancels the timer and unregisters the receiver, undoing what initViews set
 * up.
 */
package com.dordavex.gamebox.account;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordavex.gamebox.adapter.ShopTimerGridAdapter;
import com.dordavex.gamebox.data.CountdownInfo;
import com.dordavex.gamebox.view.NestedGridView;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopTimerFragment extends BaseFragment {
    private NestedGridView gridView;
    ArrayList goodsList;
    private ShopTimerGridAdapter goodsAdapter;

    private TextView timeHintText;
    private LinearLayout timerLayout;
    TextView hoursText;
    TextView minutesText;
    TextView secondsText;
    TimeCountDown countDown;
    private LocalBroadcastManager localBroadcastManager;
    private RefreshReceiver refreshReceiver;

    /**
     * Whole hours and minutes left, set by showData and counted down by TimeCountDown once a
     * minute; seconds live only in secondsText.
     */
    int minutes = 0;
    int hours = 0;
    private int status = 0; //1,未开始，2，进行中，3，已结束
    int pageIndex = 1;

    private void initViews() {
        timerLayout = (LinearLayout) getView().findViewById(R.id.ll_timevision);
        timeHintText = (TextView) getView().findViewById(R.id.timetext_tv);
        hoursText = (TextView) getView().findViewById(R.id.hour_tv);
        minutesText = (TextView) getView().findViewById(R.id.min_tv);
        secondsText = (TextView) getView().findViewById(R.id.sec_tv);
        // The timer starts before any data arrives, so it counts from 0:0 until showData runs. If
        // a full minute passes first, TimeCountDown goes to hours -1 and stops at 0:0.
        countDown = new TimeCountDown(this, 60000L, 1000L);
        countDown.start();
        gridView = (NestedGridView) getView().findViewById(R.id.gv_point);
        goodsList = new ArrayList<>();
        goodsAdapter = new ShopTimerGridAdapter(goodsList);
        gridView.setAdapter(goodsAdapter);
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        refreshReceiver = new RefreshReceiver(this);
        IntentFilter refreshIntentFilter = new IntentFilter();
        refreshIntentFilter.addAction("refresh_data");
        // This registration pairs with the unregister in onDestroyView, so each created view adds
        // one and removes one.
        localBroadcastManager.registerReceiver(refreshReceiver, refreshIntentFilter);
    }

    /**
     * Also called by RefreshReceiver when a refresh_data broadcast arrives.
     */
    final void loadGoods() {
        fetchGoods()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TimerGoodsSubscriber(this));
    }

    private static Observable fetchGoods() {
        return Observable.create(new ShopIndexFetcher())
                .subscribeOn(Schedulers.io());
    }

    void showData(HashMap result) {
        ArrayList gl = (ArrayList) result.get("goodsList");
        if (gl != null) {
            goodsList.clear();
            goodsList.addAll(gl);
            goodsAdapter.notifyDataSetChanged();
        }
        // Without a time entry, the previous status, hours and minutes stay as they were.
        CountdownInfo data = (CountdownInfo) result.get("time");
        if (data != null) {
            status = data.state;
            minutes = data.minute;
            hours = data.hour;
            hoursText.setText(data.hour + "");
            minutesText.setText(data.minute + "");
            secondsText.setText(data.second + "");
        }
        // status 0, the starting value, matches no case, so the grid gets no item-click listener
        // here until a status of 1 to 3 arrives.
        switch (status) {
            case 1:
                timeHintText.setText("距离活动开启还有 :");
                gridView.setOnItemClickListener(new NotStartedClickListener(this));
                break;
            case 2:
                timeHintText.setText("距离结束还有 :");
                gridView.setOnItemClickListener(new OngoingGoodsClickListener(this));
                break;
            case 3:
                timeHintText.setText("已结束");
                gridView.setOnItemClickListener(new EndedClickListener(this));
                // Only the countdown display is hidden; the timer itself keeps running.
                timerLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shoptimer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        loadGoods();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops onFinish from restarting the timer and writing to views that are gone.
        countDown.cancel();
        localBroadcastManager.unregisterReceiver(refreshReceiver);
    }
}
