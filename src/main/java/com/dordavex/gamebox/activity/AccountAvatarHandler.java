/*
 * Displays the avatar: on message 1 it sets headImage to activity.avatarBitmap, which
 * AvatarLoadThread writes just before sending 1; other messages are ignored.
 */
package com.dordavex.gamebox.activity;

import android.os.Handler;
import android.os.Message;

class AccountAvatarHandler extends Handler {

    final AccountManageActivity activity;

    AccountAvatarHandler(AccountManageActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.headImage.setImageBitmap(activity.avatarBitmap);
        }
    }
}
