/*
 * Shows the member goods grid, gated on the stored account level: a user whose level is not "0"
 * and who has user info sees the paged grid, and anyone else sees a non-member layout with the
 * grid hidden. onCreateView must run first, because it loads the static prefs that initViews
 * reads. Pages are fetched on an IO thread and delivered on the main thread, where showData
 * replaces the grid's contents. The prev and next listeners change the static pageIndex and then
 * call loadPage.
 */
package com.dordavex.gamebox.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.adapter.ShopGridAdapter;
import com.dordavex.gamebox.view.NestedGridView;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotVipFragment extends BaseFragment {
    private ShopGridAdapter goodsAdapter;
    private NestedGridView gridView;
    ArrayList goodsList;
    /**
     * Static, so every instance shares the preferences loaded by the most recent onCreateView.
     */
    static SharedPreferences prefs;
    private LinearLayout pageLayout;
    private Button upButton;
    private Button nextButton;
    /**
     * Static paging state that NotVipPrevClickListener and NotVipNextClickListener read and
     * change; onViewCreated resets both for each new view.
     */
    public static int pageIndex = 1;
    public static boolean hasNextPage = true;

    private LinearLayout notVipLayout;

    private void initViews() {
        gridView = (NestedGridView) getView().findViewById(R.id.gv_point);
        notVipLayout = (LinearLayout) getView().findViewById(R.id.ll_novip);
        goodsList = new ArrayList<>();
        goodsAdapter = new ShopGridAdapter(goodsList);
        gridView.setAdapter(goodsAdapter);

        // A missing level reads as "", which is not "0", so a user with user info but no stored
        // level gets the member branch.
        if (!prefs.getString("level", "").equals("0") && MyApplication.getInstance().getUserInfo() != null) {
            notVipLayout.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            gridView = (NestedGridView) getView().findViewById(R.id.gv_point);
            pageLayout = (LinearLayout) getView().findViewById(R.id.page_view_id);
            upButton = (Button) getView().findViewById(R.id.upbt);
            upButton.setOnClickListener(new NotVipPrevClickListener(this));
            nextButton = (Button) getView().findViewById(R.id.nextbt);
            nextButton.setOnClickListener(new NotVipNextClickListener(this));
        } else {
            notVipLayout.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.INVISIBLE);
        }
        gridView.setOnItemClickListener(new NotVipGoodsClickListener(this));
        gridView.setOnItemClickListener(new NotVipGoodsItemClickListener(this));
    }

    /**
     * The parameter shadows the static pageIndex; callers pass the index they have already set.
     */
    void loadPage(int pageIndex) {
        fetchPage(pageIndex)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GoodsRefreshSubscriber(this));
    }

    /**
     * Only a result holding a "Data" list changes the grid; otherwise the current page stays on
     * screen.
     */
    void showData(HashMap data) {
        ArrayList gl = (ArrayList) data.get("Data");
        if (gl != null) {
            goodsList.clear();
            goodsList.addAll(gl);
            goodsAdapter.notifyDataSetChanged();
            // looked up only for a VIP: a user who is not one gets no page buttons
            if (pageLayout != null) {
                pageLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private static Observable fetchPage(int pageIndex) {
        return Observable.create(new GoodsListOnSubscribe(pageIndex))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Loaded here because initViews runs later, from onViewCreated, and reads prefs as soon as
        // it runs.
        prefs = getActivity().getSharedPreferences("account", Context.MODE_PRIVATE);
        return inflater.inflate(R.layout.fragment_shopnotvip, container, false);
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
