/*
 * Click handler on the settings screen that opens AboutActivity through an explicit intent started
 * from SettingActivity.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.view.View;

class OpenAboutListener implements View.OnClickListener {

    private final SettingActivity activity;

    OpenAboutListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }
}
