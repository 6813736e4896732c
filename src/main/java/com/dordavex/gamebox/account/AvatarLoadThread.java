/*
 * Background thread that downloads the avatar image, decodes it into MineFragment.avatarBitmap,
 * and then posts message 1 so AvatarHandler can display it on the main thread.
 */
package com.dordavex.gamebox.account;

import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.InputStream;
import java.net.URL;

class AvatarLoadThread extends Thread {
    final Handler handler;
    final String url;
    final MineFragment owner;
    AvatarLoadThread( MineFragment owner, String url, Handler handler){
        this.owner = owner;
        this.url = url;
        this.handler = handler;
    }
    @Override
    public void run() {
        // Only URLs containing a .jpeg, .jpg or .png substring are fetched; any other string
        // leaves the current avatar untouched.
        if (url.contains(".jpeg") || url.contains(".jpg") || url.contains(".png")) {
            try {
                //新建URL对象，将图片地址传进来
                URL imageUrl = new URL(url);
                //得到输入流
                InputStream stream = imageUrl.openStream();
                owner.avatarBitmap = BitmapFactory.decodeStream(stream);
                // The bitmap field is written before the message is sent, so the handler reads the
                // new value; decodeStream returns null when the data cannot be decoded.
                handler.sendEmptyMessage(1);
                stream.close();
            } catch (Exception e) {
                // If opening or reading fails before the send, no message is posted and the error
                // is only printed.
                e.printStackTrace();
            }
        }
    }
}
