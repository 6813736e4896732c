/*
 * Broadcast receiver for the account screen: "logout" closes the activity, and "refresh_data"
 * reloads the avatar, the nickname from preferences and the user info.
 */
package com.dordavex.gamebox.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dordavex.gamebox.support.PreferenceUtil;

class LogoutReceiver extends BroadcastReceiver {
    final AccountManageActivity activity;

    LogoutReceiver(AccountManageActivity a) {
        activity = a;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i("accountman__receive_", "LOGout");
        // Any other action is ignored.
        switch (action) {
            case "logout":
                activity.finish();
                break;
            case "refresh_data":
                activity.loadAvatar();
                // The empty default keeps the text blank when no nickname is stored.
                activity.nickText.setText(PreferenceUtil.getString("nickname", "") + "");
                activity.loadUserInfo();
                break;
        }
    }
}
