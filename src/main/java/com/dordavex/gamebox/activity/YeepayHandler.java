/*
 * Handler for YeepayWebActivity, bound to the looper of the thread that creates it. Every message
 * reaches the default branch and does nothing, including what 22 sent by YeepayWebChromeClient.
 */
package com.dordavex.gamebox.activity;

import android.os.Handler;
import android.os.Message;

class YeepayHandler extends Handler {
	final YeepayWebActivity activity;

	YeepayHandler(YeepayWebActivity activity) {
		super();
		this.activity = activity;
	}

	@Override  
	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		}
	}
}
