/*
 * Background thread that downloads an image URL, decodes it into activity.avatarBitmap and sends
 * message 1 so AccountAvatarHandler shows it.
 */
package com.dordavex.gamebox.activity;

import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.InputStream;
import java.net.URL;

class AvatarLoadThread extends Thread {

    final AccountManageActivity activity;
    final String url;
    final Handler handler;

    AvatarLoadThread(AccountManageActivity activity, String url, Handler handler) {
        this.activity = activity;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The extension check matches anywhere in the URL, e.g. "a.png?s=1" passes; any other URL
        // does nothing.
        if (url.contains(".jpeg") || url.contains(".jpg") || url.contains(".png")) {
            try {
                InputStream is = new URL(url).openStream();
                activity.avatarBitmap = BitmapFactory.decodeStream(is);
                handler.sendEmptyMessage(1);
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
