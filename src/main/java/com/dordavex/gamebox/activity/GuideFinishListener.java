/*
 * Ends the first-run guide: opens MainActivity, records finish_guide as true in PreferenceStore
 * and finishes GuideActivity, so Back does not return to it.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.support.PreferenceStore;

class GuideFinishListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideFinishListener(GuideActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        PreferenceStore.putPreference("finish_guide", true);
        activity.finish();
    }
}
