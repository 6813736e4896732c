/*
 * Delivers hot-search games on the main thread into the fragment's items, the list its adapter
 * shares.
 */
package com.dordavex.gamebox.account;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * Each reply replaces the grid's games, so "change" shows the new set; errors keep the old one.
 */
class HotSearchSubscriber extends Subscriber {
    final HotSearchFragment fragment;

    HotSearchSubscriber(HotSearchFragment fragment) {
        this.fragment = fragment;
    }

    public void showGames(ArrayList games) {
        // Clearing before addAll makes each reply a full replacement, not an append; an empty
        // reply empties the grid.
        fragment.items.clear();
        fragment.items.addAll(games);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
        showGames((ArrayList) o);
    }
}
