/*
 * Web view client for the Yeepay payment page. Pages with certificate errors are refused rather
 * than shown. Links starting with the checked pay URI prefix are turned into an Android intent and
 * handed to another app, with a toast if that fails. All other links load normally.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class YeepayWebViewClient extends WebViewClient {
	final YeepayWebActivity activity;

	YeepayWebViewClient(YeepayWebActivity activity) {
		super();
		this.activity = activity;
	}

	@Override  
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {  
	    // cancel stops the load instead of proceeding, so a page with an invalid certificate is
	    // never displayed.
	    handler.cancel() ;// 拒绝证书无效的页面
	}
	
	@Override  
	public boolean shouldOverrideUrlLoading(WebView view, String url) {  
	    // A null url would throw here, because startsWith is called on it directly.
	    if (url.startsWith("weixin://wap/pay")) {  
	        try {
				// Parses the link as an intent URI. Adding the browsable category and clearing the
				// component and selector limits the resolution to apps that accept browsable
				// links, rather than whatever explicit component the URI names.
				Intent intent = Intent.parseUri(url,
						Intent.URI_INTENT_SCHEME);  
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setComponent(null);
				intent.setSelector(null);
			    view.getContext().startActivity(intent);
			} catch (Exception e) {
				// Any failure, such as a malformed URI or no app able to handle the intent, shows
				// a long toast asking the user to install the app.
				Toast.makeText(activity, "请安装微信", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			} 
	        // Returns true on both success and failure, so the web view never tries to load the
	        // pay scheme itself.
	        return true;  
	    } else {  
	        return super.shouldOverrideUrlLoading(view, url);  
	    }  
	}
}
