/*
 * Catches the binding form's submission in the WebView and hands its fields to the activity
 * instead of letting the page navigate.
 */
package com.dordavex.gamebox.activity;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The binding page's form is sent as a GET to a URL containing "bindAccount"; its account,
 * password and confirm fields go to BindonAccountActivity.bindAccount instead of being loaded.
 */
class BindonAccountWebViewClient extends WebViewClient {
    final BindonAccountActivity activity;

    BindonAccountWebViewClient(BindonAccountActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Any URL containing the marker is caught, whatever its host or path.
        if (url != null && url.contains("bindAccount")) {
            Uri uri = Uri.parse(url);
            // Uri.getQueryParameter gives null for a missing field, so bindAccount may receive
            // null values.
            activity.bindAccount(uri.getQueryParameter("account"), uri.getQueryParameter("password"),
                    uri.getQueryParameter("confirm"));
            // Returning true stops the WebView from loading the submission URL.
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
