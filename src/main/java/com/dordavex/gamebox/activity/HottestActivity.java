/*
 * Shows the "hottest" web page in a WebView, with a progress bar driven by the page's loading
 * progress.
 */
package com.dordavex.gamebox.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dordavex.gameinfo.R;

/**
 * 最热：网站页面，加载时显示进度条
 */
public class HottestActivity extends BaseActivity {

    /**
     * The page loaded on creation.
     */
    String url = "http://m.games.example";
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("最热");
        setContentView(R.layout.activity_hottest);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        WebView webView = (WebView) findViewById(R.id.webview);
        // JavaScript is enabled because the page is loaded as a full site.
        webView.getSettings().setJavaScriptEnabled(true);
        // ProgressChromeClient receives the page's progress reports for the progress bar.
        webView.setWebChromeClient(new ProgressChromeClient(this));
        // Link handling is given to PayWebViewClient.
        webView.setWebViewClient(new PayWebViewClient(this));
        webView.loadUrl(url);
    }
}
