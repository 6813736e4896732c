/*
 * Subscriber for the avatar upload that sends a local shoppoint_iv broadcast for each emitted
 * UserPoints item. Completion and errors are ignored here.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.UserPoints;

import rx.Subscriber;

class FaceImgSavedSubscriber extends Subscriber {

    private final SetFaceImgActivity activity;

    FaceImgSavedSubscriber(SetFaceImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
        broadcastShopPoint((UserPoints) o);
    }

    /**
     * The UserPoints argument is not put into the intent, so receivers get only the shoppoint_iv
     * action with no extras.
     */
    public void broadcastShopPoint(UserPoints userPoints) {
        Intent intent = new Intent();
        intent.setAction("shoppoint_iv");
        MyApplication.getInstance().sendLocalBroadcast(intent);
    }
}
