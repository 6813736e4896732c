/*
 * Shows the point-shop goods grid one page at a time. onViewCreated wires the grid and the prev
 * and next buttons, resets the static paging state and loads page 1. Each load runs PageFetcher on
 * an IO thread, and PageSubscriber delivers the result on the main thread to showData, which swaps
 * the grid's contents. The static pageIndex and hasNextPage are shared with the click listeners
 * and with PageResponseHandler, which clears hasNextPage when a page comes back empty.
 */
package com.dordavex.gamebox.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dordavex.gamebox.adapter.ShopGridAdapter;
import com.dordavex.gamebox.view.NestedGridView;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopPointFragment extends BaseFragment {
    private ShopGridAdapter goodsAdapter;

    private NestedGridView gridView;
    ArrayList goodsList;

    private Button upButton;
    private Button nextButton;
    /**
     * Static, so all instances share them; onViewCreated resets them so a new view does not
     * inherit an old position.
     */
    public static int pageIndex = 1;
    public static boolean hasNextPage = true;

    private void initViews() {
        gridView = (NestedGridView) getView().findViewById(R.id.gv_point);
        goodsList = new ArrayList<>();
        goodsAdapter = new ShopGridAdapter(goodsList);
        gridView.setAdapter(goodsAdapter);
        gridView.setOnItemClickListener(new GoodsItemClickListener(this));

        upButton = (Button) getView().findViewById(R.id.upbt);
        upButton.setOnClickListener(new PrevPageClickListener(this));
        nextButton = (Button) getView().findViewById(R.id.nextbt);
        nextButton.setOnClickListener(new NextPageClickListener(this));
    }

    void loadPage(int pageIndex) {
        fetchPage(pageIndex)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber(this));
    }

    /**
     * Only a map holding "Data" replaces the list; a map without it leaves the current page on
     * screen.
     */
    void showData(HashMap data) {
        ArrayList gl = (ArrayList) data.get("Data");
        if (gl != null) {
            goodsList.clear();
            goodsList.addAll(gl);
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * subscribeOn moves the request setup to an IO thread; loadPage then switches delivery to the
     * main thread before any view is touched.
     */
    private static Observable fetchPage(int pageIndex) {
        return Observable.create(new PageFetcher(pageIndex))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shoppoint, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // a new screen starts again at page 1
        pageIndex = 1;
        hasNextPage = true;
        loadPage(1);
    }
}
