/*
 * Starts the update check of EarnPointActivity when its update button is clicked.
 */
package com.dordavex.gamebox.activity;

import android.view.View;

class EarnPointUpdateClickListener implements View.OnClickListener {

    final EarnPointActivity activity;

    EarnPointUpdateClickListener(EarnPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkUpdate();
    }
}
