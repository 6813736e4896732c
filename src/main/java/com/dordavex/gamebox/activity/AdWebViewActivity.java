/*
 * Hosts a WebView for a page whose url and type arrive as intent extras. onCreate reads both,
 * finds the view, and initWebView sets the settings and the touch, chrome and page clients before
 * loading the url. On the back key, a result is set that uses type as the result code and carries
 * a fixed message under "result".
 */
package com.dordavex.gamebox.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.dordavex.gameinfo.R;

/**
 * 充值webview页面
 */
public class AdWebViewActivity extends Activity {

	private WebView webView;

	private String url = "";
	private int type;
	private String pageTitle = "";

	/**
	 * Created during construction, which happens on the main thread, so messages posted to it run
	 * there.
	 */
	Handler handler = new AdWebViewHandler(this);

	private void initWebView() {
		webView.setVerticalScrollBarEnabled(false);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setSaveFormData(false);
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.requestFocus(View.FOCUS_DOWN);
		webView.setOnTouchListener(new AdWebViewTouchListener(this));
		webView.setWebChromeClient(new AdWebChromeClient(this));
		webView.setWebViewClient(new AdWebViewClient(this));
		// Loading comes last, so the settings and clients above already apply to the first page.
		loadUrl(url);
	}

	private void finishWithResult(int type) {
		Intent intent = new Intent();
		intent.putExtra("result", "支付页面关闭，支付结果请查看订单记录!");
		// type doubles as the result code: if the caller passed type 2, its onActivityResult sees
		// resultCode 2. This method only sets the result and does not finish.
		AdWebViewActivity.this.setResult(type, intent);
	}

	private void loadUrl(String url) {
		try {
			// Any exception is printed and swallowed, so the activity stays open without the page.
			webView.loadUrl(url);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}


	private void findViews(){
		webView = (WebView) findViewById(R.id.adwebview);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad_web_view);
		Bundle bundle = getIntent().getExtras();
		// getExtras() is null when the intent has no extras, which would throw here, so callers
		// must supply them. A missing "type" reads as 0.
		url = bundle.getString("url");
		type = bundle.getInt("type");
		findViews();
		initWebView();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult(type);
		}
		// The result is set before the default back handling runs, so it is already in place when
		// the activity finishes.
		return super.onKeyDown(keyCode, event);
	}
}
