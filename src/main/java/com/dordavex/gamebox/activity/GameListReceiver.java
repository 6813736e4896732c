/*
 * Routes broadcasts to the game list activity by action: dl_state goes to updateDownloadState,
 * dl_progress goes to updateDownloadProgress, and any other action is ignored.
 */
package com.dordavex.gamebox.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GameListReceiver extends BroadcastReceiver {

    final GameListActivity activity;

    GameListReceiver(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A switch on a String throws NullPointerException when getAction returns null, so every
        // broadcast reaching here must carry an action.
        switch (intent.getAction()) {
            case "dl_state":
                activity.updateDownloadState(intent);
                break;
            case "dl_progress":
                activity.updateDownloadProgress(intent);
                break;
            default:
                break;
        }
    }
}
