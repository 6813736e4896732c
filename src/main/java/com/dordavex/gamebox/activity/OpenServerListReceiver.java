/*
 * Routes download broadcasts to OpenServerListActivity, passing the full intent each time.
 * dl_progress goes to updateDownloadProgress and dl_state goes to updateDownloadState.
 */
package com.dordavex.gamebox.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards download state and progress broadcasts to OpenServerListActivity.
 */
class OpenServerListReceiver extends BroadcastReceiver {
    final OpenServerListActivity activity;

    OpenServerListReceiver(OpenServerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // The String switch requires a non-null action. Other actions fall to the default branch
        // and are ignored.
        switch (action) {
            case "dl_progress":
                activity.updateDownloadProgress(intent);
                break;
            case "dl_state":
                activity.updateDownloadState(intent);
                break;
            default:
                break;
        }
    }
}
