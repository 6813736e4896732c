/*
 * Shows a paged list of articles. Once the view exists, it binds a LoadMoreListView to an adapter
 * over the articles list and loads the list's current page. Each load wraps FirstArticleFetcher in
 * an Observable that subscribes on the io scheduler and is observed on the main thread, so
 * FirstArticleSubscriber appends rows on the UI thread. Later pages come from
 * FirstLoadMoreListener, which calls loadPage again with the next index.
 */
package com.dordavex.gameintro.article;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordavex.gamebox.view.LoadMoreListView;

import com.dordavex.gameinfo.R;
import com.dordavex.gameintro.adapter.IntroNewsAdapter;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FirstArticleFragment extends BaseArticleFragment {

    LoadMoreListView listView;
    ArrayList        articles;
    IntroNewsAdapter adapter;

    private void initViews() {
        listView = (LoadMoreListView) getView().findViewById(R.id.lv);

        // The subscriber appends to this list and the click listener indexes into it by row
        // position.
        articles = new ArrayList();
        adapter  = new IntroNewsAdapter(articles);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FirstItemClickListener(this));
        listView.setup(new FirstLoadMoreListener(this));
    }

    void loadPage(int pageIndex) {
        fetchPage(pageIndex)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FirstArticleSubscriber(this));
    }

    /**
     * A new Observable and fetcher are built for each page, so every load sends a fresh request.
     */
    private static Observable fetchPage(int pageIndex) {
        return Observable
                .create(new FirstArticleFetcher(pageIndex))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.first_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews needs getView(), so it runs here rather than in onCreateView.
        initViews();
        loadPage(listView.getPageIndex());
    }
}
