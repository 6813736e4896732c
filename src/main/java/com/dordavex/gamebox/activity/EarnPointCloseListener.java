package com.dordavex.gamebox.activity;

import android.view.View;

class EarnPointCloseListener implements View.OnClickListener {

    final EarnPointActivity activity;

    EarnPointCloseListener(EarnPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData();
    }
}
