/*
 * Click handler that opens AboutActivity's homeUrl with a generic VIEW intent, letting the system
 * choose an app such as a browser.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WebsiteClickListener implements View.OnClickListener {

    final AboutActivity activity;

    WebsiteClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.homeUrl)));
    }
}
