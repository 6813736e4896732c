package com.dordavex.gamebox.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadReceiver2 extends BroadcastReceiver {

    final RankingFragment fragment;

    DownloadReceiver2(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentName = intent.getAction();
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
