/*
 * Shows game categories in a list. After the view exists, an empty list is bound to the adapter,
 * then the categories are fetched on an IO thread and CategorySubscriber refills that same list on
 * the main thread. CategoryItemClickListener and CategorySubscriber use items and adapter
 * directly.
 */
package com.dordavex.gamebox.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dordavex.gameinfo.R;
import com.dordavex.gamebox.adapter.CategoryAdapter;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 游戏分类
 */
public class CategoryFragment extends BaseFragment {

    private ListView listView;

    /**
     * Shared with CategorySubscriber and the click listener. The adapter wraps this exact list, so
     * the list is changed in place and never replaced.
     */
    CategoryAdapter adapter;
    ArrayList items;

    private void initViews() {
        View root = getView();
        listView = (ListView) root.findViewById(R.id.lv);
        items = new ArrayList();
        adapter = new CategoryAdapter(items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new CategoryItemClickListener(this));
    }

    private static Observable createCategoryObservable() {
        return Observable.create(new CategoryRequestOnSubscribe())
                .subscribeOn(Schedulers.io());
    }

    private void loadCategories() {
        createCategoryObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CategorySubscriber(this));
    }

    /* *****************************************************************
     * 框架方法
     * *****************************************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews must run first, because the subscriber started by loadCategories writes into
        // items and adapter, and both are null until then.
        this.initViews();
        this.loadCategories();
    }

}
