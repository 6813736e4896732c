/*
 * WebViewClient for HottestActivity's page. It hands WeChat pay links to an outside app and lets
 * the WebView load every other URL itself.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;

class PayWebViewClient extends WebViewClient {
    final HottestActivity activity;

    PayWebViewClient(HottestActivity act) {
        this.activity = act;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled;
        // invoke third party APP for wechat pay
        if(url.startsWith("weixin://wap/pay")) {
            Intent intent = null;
            try {
                // Parsed as an intent URI. Adding CATEGORY_BROWSABLE and clearing the component
                // and selector makes the intent resolve by its action and data among browsable
                // activities, not to a component named in the link.
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            view.getContext().startActivity(intent);
            handled = true;
        } else {
            // The default returns false, so the WebView loads the URL itself.
            handled = super.shouldOverrideUrlLoading(view, url);
        }
        return handled;
    }
}
