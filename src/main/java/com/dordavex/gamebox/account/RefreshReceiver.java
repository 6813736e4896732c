/*
 * Local broadcast receiver that ShopTimerFragment registers for the refresh_data action. On that
 * action it reloads the timed-sale goods, and it ignores any other action.
 */
package com.dordavex.gamebox.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
    final ShopTimerFragment owner;

    RefreshReceiver(ShopTimerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {

            // Each refresh_data broadcast starts a new fetch through loadGoods.
            case "refresh_data":
                owner.loadGoods();
                break;
            default:
                break;
        }
    }
}
