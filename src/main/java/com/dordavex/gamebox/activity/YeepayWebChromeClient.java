/*
 * Reports page load completion in the Yeepay web view by sending a message with what 22 to the
 * activity's handler when progress reaches 100.
 */
package com.dordavex.gamebox.activity;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class YeepayWebChromeClient extends WebChromeClient {
	final YeepayWebActivity activity;

	YeepayWebChromeClient(YeepayWebActivity activity) {
		super();
		this.activity = activity;
	}

	@Override  
	public void onProgressChanged(WebView view, int newProgress) {
		// Only the exact value 100 sends a message; intermediate progress values are ignored, and
		// the activity's handler field must already be set.
		if (newProgress == 100) {
			// 页面加载完成
			Message msg = new Message();
			msg.what = 22;
			activity.handler.sendMessage(msg);
		}
	}
}
