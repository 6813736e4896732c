/*
 * Gate for the shop's gift screen. A giftis value of "1" in ShopActivity.preferences shows a toast
 * and stays on the current screen. Any other value, including the default used when the key is
 * missing, opens ShopGiftActivity.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.support.PreferenceStore;
import com.dordavex.gamebox.view.ToastUtils;

class GiftClickListener implements View.OnClickListener {

    private final ShopActivity activity;

    GiftClickListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long giftShowTime = (long) PreferenceStore.getPreference("gift_showtime", 0L);
        // getString falls back to the given non-null default, so equals below is always called on
        // a real string.
        String isgift = activity.preferences.getString("giftis", "");
        if (isgift.equals("1")) { // 已经领取过了
            ToastUtils.showMessage("你已领取过,请明天再来");
        } else {
            Intent intent = new Intent(activity, ShopGiftActivity.class);
            activity.startActivity(intent);
        }
    }
}
