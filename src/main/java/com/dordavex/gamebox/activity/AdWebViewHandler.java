/*
 * Handler for the ad web view; its switch has only a default branch, so no message code triggers
 * any action.
 */
package com.dordavex.gamebox.activity;

import android.os.Handler;
import android.os.Message;

class AdWebViewHandler extends Handler {

    final AdWebViewActivity activity;

    AdWebViewHandler(AdWebViewActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
        }
    }
}
