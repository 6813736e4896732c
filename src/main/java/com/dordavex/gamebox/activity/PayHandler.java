/*
 * Handles message 1001, posted by AlipayPayRunnable, by passing its string payload to
 * PayActivity.handleAlipayResult. Other codes are ignored.
 */
package com.dordavex.gamebox.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Passes the Alipay result to PayActivity.
 */
class PayHandler extends Handler {
    final PayActivity activity;

    PayHandler(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001: {
                // The cast relies on obj being the String that AlipayPayRunnable stores.
                activity.handleAlipayResult((String) msg.obj);
                break;
            }
            default:
                break;
        }
    }
}
