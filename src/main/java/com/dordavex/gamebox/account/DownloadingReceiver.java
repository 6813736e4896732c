/*
 * Routes local download broadcasts to the fragment: dl_state goes to updateDownloadState and
 * dl_progress to updateDownloadProgress. Any other action falls through the switch unhandled.
 */
package com.dordavex.gamebox.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadingReceiver extends BroadcastReceiver {
    final DownloadingFragment owner;

    DownloadingReceiver(DownloadingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "dl_state":
                owner.updateDownloadState(intent);
                break;
            case "dl_progress":
                owner.updateDownloadProgress(intent);
                break;
        }
    }
}
