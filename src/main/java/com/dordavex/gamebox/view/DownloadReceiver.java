package com.dordavex.gamebox.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Only "dl_state" broadcasts reach the dialog; "dl_progress" is received but does nothing.
 */
class DownloadReceiver extends BroadcastReceiver {
    final AdsPushDialog controller;

    DownloadReceiver(AdsPushDialog controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "dl_state":
                controller.updateItemCode(intent);
                break;
            case "dl_progress":
                break;
        }
    }
}
