/*
 * Main-thread handler that shows the avatar bitmap stored on MineFragment once AvatarLoadThread
 * sends message code 1.
 */
package com.dordavex.gamebox.account;

import android.os.Handler;
import android.os.Message;

class AvatarHandler extends Handler {

    final MineFragment owner;

    AvatarHandler(MineFragment owner){
        this.owner = owner;
    }
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            owner.headView.setImageBitmap(owner.avatarBitmap);
        }
    }
}
