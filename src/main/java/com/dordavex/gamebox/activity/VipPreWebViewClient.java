/*
 * Watches navigation in the VIP privilege web view. Any URL containing the checked address opens
 * EarnPointActivity instead of loading. All other URLs get the default WebViewClient handling.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class VipPreWebViewClient extends WebViewClient {
	final VipPreActivity activity;

	VipPreWebViewClient(VipPreActivity activity) {
		super();
		this.activity = activity;
	}

	@Override  
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// contains matches the address anywhere in the URL, not only as a prefix; a null URL falls
		// through to the default handling.
		if(url != null && url.contains("http://www.test.com")) {
			activity.startActivity(new Intent(activity,EarnPointActivity.class));
			// Returning true tells the WebView the navigation is handled, so the page itself does
			// not load.
			return true;
		}
		return super.shouldOverrideUrlLoading(view, url);
	}
}
