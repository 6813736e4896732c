/*
 * WebView client whose only override cancels any load that hits an SSL error, so such pages stop
 * instead of proceeding.
 */
package com.dordavex.gamebox.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdWebViewClient extends WebViewClient {

    final AdWebViewActivity activity;

    AdWebViewClient(AdWebViewActivity a) {
        activity = a;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
