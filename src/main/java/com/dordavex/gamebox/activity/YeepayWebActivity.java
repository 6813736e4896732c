/*
 * Payment web page. onCreate reads "type" and "url" from the extras and sets up the WebView with
 * JavaScript and custom touch, chrome and page clients before loading the url. Back returns the
 * type as the result code, together with a message pointing to the order records.
 */
package com.dordavex.gamebox.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import com.dordavex.gameinfo.R;

/**
 * 充值webview页面: the pay page of an order, started by PayActivity with "url" and "type".
 */
public class YeepayWebActivity extends Activity {
	private WebView webView;
	/**
	 * Becomes the result code on Back, so the caller gets back the type it sent.
	 */
	private int type;

	Handler handler = new YeepayHandler(this);

	private void initWebView() {
		webView.setVerticalScrollBarEnabled(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setSaveFormData(false);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.requestFocus(View.FOCUS_DOWN);
		webView.setOnTouchListener(new YeepayTouchListener(this));
		webView.setWebChromeClient(new YeepayWebChromeClient(this));
		webView.setWebViewClient(new YeepayWebViewClient(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yeepay_web);
		Bundle bundle = getIntent().getExtras();
		type = bundle.getInt("type");
		webView = (WebView) findViewById(R.id.webview);
		// Settings and clients are applied before loadUrl, so they already hold for the first
		// page.
		initWebView();
		webView.loadUrl(bundle.getString("url"));
	}

	/**
	 * The page gives no result of its own: the caller gets the type as result code and a hint to
	 * look at the order log.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.putExtra("result", "支付页面关闭，支付结果请查看订单记录!");
		// setResult must come before super.onBackPressed, which finishes the activity and delivers
		// the result.
		setResult(type, intent);
		super.onBackPressed();
	}
}
