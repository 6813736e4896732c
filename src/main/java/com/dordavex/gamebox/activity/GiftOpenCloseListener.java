/*
 * Closes the gift box screen on click by finishing GiftOpenActivity.
 */
package com.dordavex.gamebox.activity;

import android.view.View;

class GiftOpenCloseListener implements View.OnClickListener {

    final GiftOpenActivity activity;

    GiftOpenCloseListener(GiftOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
