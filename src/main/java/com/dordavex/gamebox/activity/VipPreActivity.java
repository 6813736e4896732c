/*
 * VIP privileges screen. onCreate runs VipPrivilegeOnSubscribe on the io scheduler.
 * VipPreSubscriber receives the result on the main thread, and showHtmlContent renders a
 * PopupInfo's content as HTML in the WebView.
 */
package com.dordavex.gamebox.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.dordavex.gamebox.data.PopupInfo;
import com.dordavex.gameinfo.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * VIP特权: the backend's HTML page for the user's VIP level.
 */
public class VipPreActivity extends BaseActivity {
	private WebView webView;

	void showHtmlContent(PopupInfo popupInfo) {
		// With a null base URL the markup loads against about:blank, so relative links inside it
		// have no real base.
		webView.loadDataWithBaseURL(null, popupInfo.content, "text/html", "utf-8", null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("VIP特权");
		setContentView(R.layout.activity_vippre);
		webView = (WebView) findViewById(R.id.webview);
		// A link to the marker address opens the earn-points screen.
		webView.setWebViewClient(new VipPreWebViewClient(this));
		Observable.create(new VipPrivilegeOnSubscribe()).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new VipPreSubscriber(this));
	}
}
