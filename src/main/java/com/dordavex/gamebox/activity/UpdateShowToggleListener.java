/*
 * Persists the settings switch state under the update_show preference on every check change. The
 * value goes straight to PreferenceStore without touching the activity.
 */
package com.dordavex.gamebox.activity;

import android.widget.CompoundButton;

import com.dordavex.gamebox.support.PreferenceStore;

class UpdateShowToggleListener implements CompoundButton.OnCheckedChangeListener {

    private final SettingActivity activity;

    UpdateShowToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceStore.putPreference("update_show", isChecked);
    }

}
