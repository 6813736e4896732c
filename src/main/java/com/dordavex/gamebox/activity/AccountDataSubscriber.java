/*
 * Rx subscriber that hands each emitted UserProfile to the activity's bindUserInfo.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.data.UserProfile;

import rx.Subscriber;

class AccountDataSubscriber extends Subscriber {
    final AccountManageActivity activity;

    AccountDataSubscriber(AccountManageActivity a) {
        activity = a;
    }

    @Override
    public void onCompleted() {

    }

    /**
     * Completion and errors do nothing, so a failed load leaves the shown user info unchanged.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        onAccountData((UserProfile) o);
    }

    public void onAccountData(UserProfile profile) {
        activity.bindUserInfo(profile);
    }
}
