/*
 * Writes each check change of a button to the only_wifi_download preference, so the stored flag
 * always follows the last toggle; nothing is read back or shown here.
 */
package com.dordavex.gamebox.activity;

import android.widget.CompoundButton;

import com.dordavex.gamebox.support.PreferenceStore;

class WifiOnlyDownloadListener implements CompoundButton.OnCheckedChangeListener {

    final DlSettingActivity activity;

    WifiOnlyDownloadListener(DlSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceStore.putPreference("only_wifi_download", isChecked);
    }
}
