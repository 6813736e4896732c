/*
 * Routes download broadcasts to the ranking fragment: "dl_state" updates a game's state and
 * "dl_progress" updates its progress. Other actions are ignored.
 */
package com.dordavex.gamebox.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RankingDownloadReceiver extends BroadcastReceiver {

    final RankingFragment fragment;

    RankingDownloadReceiver(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentName = intent.getAction();
        // Switching on a String needs a non-null action; only the two listed actions have cases.
        switch (intentName) {
            case "dl_state":
                fragment.updateDownloadState(intent);
                break;
            case "dl_progress":
                fragment.updateDownloadProgress(intent);
                break;
        }
    }

}
