/*
 * Forwards download broadcasts to HomeFragment: the dl_state action goes to updateGameState and
 * dl_progress goes to updateDownloadProgress, each receiving the whole Intent.
 */
package com.dordavex.gamebox.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class DownloadReceiver extends BroadcastReceiver {
    final HomeFragment fragment;

    DownloadReceiver(HomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.v("进度条", action);
        // Actions other than the two cases below are logged and otherwise have no effect.
        switch (action) {
            case "dl_state":
                fragment.updateGameState(intent);
                break;
            case "dl_progress":
                fragment.updateDownloadProgress(intent);
                break;
        }
    }
}
