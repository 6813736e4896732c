/*
 * Appends each page of servers emitted by the server-list Observable to OpenServerListActivity's
 * list and refreshes the adapter. On error it marks the list view's load as failed.
 */
package com.dordavex.gamebox.activity;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * Receives server list, updates UI.
 */
class OpenServerListSubscriber extends Subscriber {
    final OpenServerListActivity activity;

    OpenServerListSubscriber(OpenServerListActivity activity) {
        this.activity = activity;
    }

    public void appendServers(ArrayList serverList) {
        // onLoadComplete receives the old size and the page size before addAll changes serverList.
        // For example, 20 existing entries and 20 new ones give (20, 20).
        activity.listView.onLoadComplete(activity.serverList.size(), serverList.size());
        activity.serverList.addAll(serverList);
        activity.serverAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.listView.onLoadFailed();
    }

    @Override
    public void onNext(Object o) {
        appendServers((ArrayList) o);
    }
}
