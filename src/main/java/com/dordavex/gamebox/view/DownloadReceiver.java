/*
 * Broadcast receiver tied to an AdsPushDialog. A "dl_state" broadcast passes the whole intent to
 * the dialog's updateItemState. "dl_progress" and other actions fall through with no effect.
 */
package com.dordavex.gamebox.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadReceiver extends BroadcastReceiver {
    final AdsPushDialog dialog;

    DownloadReceiver(AdsPushDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "dl_state":
                dialog.updateItemState(intent);
                break;
            case "dl_progress":
                break;
        }
    }
}
