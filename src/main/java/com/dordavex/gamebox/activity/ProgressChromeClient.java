/*
 * Mirrors WebView loading progress onto HottestActivity's progress bar.
 */
package com.dordavex.gamebox.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final HottestActivity activity;

    ProgressChromeClient(HottestActivity act) {
        this.activity = act;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.progressBar.setProgress(newProgress);
        // Progress runs from 0 to 100. The bar hides only at exactly 100 and reappears for any
        // lower value; e.g. a report of 40 after 100 shows it again.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
