/*
 * Subscriber that passes an AccountCounts result to MineFragment, which shows the counts first and
 * the update badge second; errors are only printed and completion is ignored.
 */
package com.dordavex.gamebox.account;

import com.dordavex.gamebox.data.AccountCounts;

import rx.Subscriber;

class PointsSubscriber extends Subscriber {
    final MineFragment fragment;

    PointsSubscriber(MineFragment fragment) {
        this.fragment = fragment;
    }

    public void applyPoints(AccountCounts counts) {
        fragment.showAccountCounts(counts);
        fragment.showUpdateBadge(counts);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(Object o) {
        applyPoints((AccountCounts) o);
    }
}
