/*
 * Mirrors the sex radio group into SetPersonActivity.sexView as the code "1" for male or "2" for
 * female, the same codes PersonInfoSubscriber reads.
 */
package com.dordavex.gamebox.activity;

import android.widget.RadioGroup;

class SexCheckListener implements RadioGroup.OnCheckedChangeListener {

    private final SetPersonActivity activity;

    SexCheckListener(SetPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == activity.maleButton.getId()) {
            activity.sexView.setText("1");
        } else if (checkedId == activity.femaleButton.getId()) {
            activity.sexView.setText("2");
        }
    }
}
