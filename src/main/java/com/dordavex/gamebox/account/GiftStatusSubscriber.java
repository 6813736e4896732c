/*
 * Subscriber that turns an AccountStatus result into the red-dot state on MineFragment. The gift
 * flag alone decides the shop dot and is saved to the shared gift preferences. The VIP dot is
 * hidden only when all three flags equal "1", and either way a local broadcast tells other screens
 * which case applies. Errors are only printed, and completion does nothing.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.AccountStatus;

import rx.Subscriber;

class GiftStatusSubscriber extends Subscriber {
    final MineFragment fragment;

    GiftStatusSubscriber(MineFragment fragment) {
        this.fragment = fragment;
    }

    public void applyGiftStatus(AccountStatus status) {
        // Only the exact string "1" hides the dot; any other value, including "0", shows it and
        // stores "0".
        if (status.giftBox.equals("1")) {     //不显示
            fragment.shopPointIv.setVisibility(View.GONE);
            SharedPreferences.Editor editor = MineFragment.giftPrefs.edit();
            editor.putString("giftis", "1");
            editor.commit();
        } else {
            fragment.shopPointIv.setVisibility(View.VISIBLE);
            SharedPreferences.Editor editor = MineFragment.giftPrefs.edit();
            editor.putString("giftis", "0");
            editor.commit();
        }

        // Example: giftBox "1", bundMobile "1" and fullInfo "0" still show the VIP dot and send
        // mine_pointis.
        if (status.giftBox.equals("1") && status.bundMobile.equals("1") && status.fullInfo.equals("1")) { //不显示
            fragment.vipPointView.setVisibility(View.GONE);
            Intent intent = new Intent();
            intent.setAction("mine_point");
            MyApplication.getInstance().sendLocalBroadcast(intent);
        } else {
            fragment.vipPointView.setVisibility(View.VISIBLE);
            Intent intent = new Intent();
            intent.setAction("mine_pointis");
            MyApplication.getInstance().sendLocalBroadcast(intent);
        }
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
        applyGiftStatus((AccountStatus) o);
    }
}
