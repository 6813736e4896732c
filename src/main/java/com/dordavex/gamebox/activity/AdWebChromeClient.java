/*
 * Reports page-load completion: when the WebView's progress reaches 100 it posts a message with
 * what 22 to the activity's handler.
 */
package com.dordavex.gamebox.activity;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AdWebChromeClient extends WebChromeClient {

    final AdWebViewActivity activity;

    AdWebChromeClient(AdWebViewActivity a) {
        activity = a;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress below 100 sends nothing.
        if (newProgress == 100) {
            Message message = new Message();
            message.what = 22;
            activity.handler.sendMessage(message);
        }
    }
}
