/*
 * Handles the tap on the guide's start control by opening IntroMainActivity, storing a true
 * "finish_guide" preference and finishing the guide, so Back cannot return to it.
 */
package com.dordavex.gameintro.activity;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.support.PreferenceStore;

class GuideClickListener implements View.OnClickListener{

    final IntroGrideActivity activity;

    GuideClickListener(IntroGrideActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, IntroMainActivity.class);
        activity.startActivity(intent);
        PreferenceStore.putPreference("finish_guide",true);
        activity.finish();
    }
}
