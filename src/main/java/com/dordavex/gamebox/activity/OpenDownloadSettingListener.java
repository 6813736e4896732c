/*
 * Click handler on the settings screen that opens DlSettingActivity through an explicit intent
 * started from SettingActivity, with no extras attached.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.view.View;

class OpenDownloadSettingListener implements View.OnClickListener {

    private final SettingActivity activity;

    OpenDownloadSettingListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent dlsetting = new Intent(activity, DlSettingActivity.class);
        activity.startActivity(dlsetting);
    }
}
