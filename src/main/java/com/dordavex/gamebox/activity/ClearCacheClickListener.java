/*
 * Click handler that delegates to SettingActivity.clearCache, keeping the clearing logic in the
 * activity.
 */
package com.dordavex.gamebox.activity;

import android.view.View;

class ClearCacheClickListener implements View.OnClickListener {

    private final SettingActivity activity;

    ClearCacheClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearCache();
    }
}
