/*
 * Finishes the screen it belongs to whenever it receives a broadcast; onReceive does not check the
 * action, so which broadcasts reach it depends on how it is registered.
 */
package com.dordavex.gamebox.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes its screen on the "close_activity" local broadcast.
 */
class CloseActivityReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    CloseActivityReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
