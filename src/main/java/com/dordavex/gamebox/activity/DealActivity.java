/*
 * Shows the user agreement as a local HTML page in a WebView, once the layout that holds that view
 * has been set.
 */
package com.dordavex.gamebox.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.dordavex.gameinfo.R;

public class DealActivity extends BaseActivity {

    private WebView webView;

    private void initView() {
        webView = (WebView) findViewById(R.id.wv);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/vippre.html");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getSupportActionBar().setTitle("用户协议");
        this.setContentView(R.layout.activity_deal);

        initView();
    }

}
