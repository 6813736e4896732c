/*
 * A WebViewClient that keeps the MailAdapter it was made for and overrides none of WebViewClient's
 * callbacks.
 */
package com.dordavex.gamebox.adapter;

import android.webkit.WebViewClient;

/**
 * WebViewClient of a mail row's WebView: with a client set, links in the mail open in that
 * WebView rather than in a browser.
 */
class MailWebViewClient extends WebViewClient {

	final MailAdapter adapter;

	MailWebViewClient( MailAdapter adapter ) {
		this.adapter = adapter;
	}
}
