/*
 * Click handler for the welcome ad. It opens its target in MainActivity's ad web view with code
 * 12, and ignores clicks when the target is empty.
 */
package com.dordavex.gamebox.activity;

import android.view.View;

class WelcomeAdClickListener implements View.OnClickListener {
    final MainActivity activity;
    final String target;

    WelcomeAdClickListener(MainActivity act, String url) {
        this.activity = act;
        this.target = url;
    }

    @Override
    public void onClick(View view) {
        if (!target.equals("")) {
            activity.openAdWebView(12, target);
        }
    }
}
