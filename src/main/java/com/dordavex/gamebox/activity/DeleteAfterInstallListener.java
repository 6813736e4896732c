/*
 * Writes each check change of a button to the delete_after_install preference, so the stored value
 * always follows the last toggle; nothing is read back or shown here.
 */
package com.dordavex.gamebox.activity;

import android.widget.CompoundButton;

import com.dordavex.gamebox.support.PreferenceStore;

class DeleteAfterInstallListener implements CompoundButton.OnCheckedChangeListener {

    final DlSettingActivity activity;

    DeleteAfterInstallListener(DlSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceStore.putPreference("delete_after_install", isChecked);
    }
}
