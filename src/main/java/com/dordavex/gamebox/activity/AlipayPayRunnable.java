/*
 * Meant to run off the UI thread. It passes orderInfo to the Alipay SDK object created for the
 * activity and posts the returned string to the activity's handler as message 1001.
 */
package com.dordavex.gamebox.activity;

import android.os.Message;

/**
 * Background task for Alipay payment; posts the result to PayActivity's
 * handler.
 */
class AlipayPayRunnable implements Runnable {
    final PayActivity activity;
    final String orderInfo;

    AlipayPayRunnable(PayActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        com.alipay.sdk.app.d alipay = new com.alipay.sdk.app.d(activity);
        String result = alipay.a(orderInfo);
        Message message = new Message();
        // PayHandler matches code 1001 to route the string to handleAlipayResult.
        message.what = 1001;
        message.obj = result;
        activity.handler.sendMessage(message);
    }
}
