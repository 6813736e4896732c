/*
 * Broadcast receiver that reloads the article on the detail screen when a "refresh_reply"
 * broadcast arrives; any other action is ignored.
 */
package com.dordavex.gamebox.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReplyRefreshReceiver extends BroadcastReceiver {

    final ArticleDetailActivity activity;

    ReplyRefreshReceiver(ArticleDetailActivity a) {
        activity = a;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only the action is read; intent extras are not used.
        switch (action) {
            case "refresh_reply":
                activity.loadArticle();
                break;
        }
    }
}
