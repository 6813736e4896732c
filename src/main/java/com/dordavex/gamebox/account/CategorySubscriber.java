/*
 * Receives the category list on the main thread and replaces the fragment's items with it;
 * completion and errors change nothing.
 */
package com.dordavex.gamebox.account;

import java.util.ArrayList;

import rx.Subscriber;

class CategorySubscriber extends Subscriber {
    final CategoryFragment owner;

    CategorySubscriber(CategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object data) {
        replaceItems((ArrayList) data);
    }

    public void replaceItems(ArrayList data) {
        // Clearing and then adding keeps the list instance the adapter holds; the notify
        // afterwards makes the ListView redraw.
        this.owner.items.clear();
        this.owner.items.addAll(data);
        this.owner.adapter.notifyDataSetChanged();
    }
}
