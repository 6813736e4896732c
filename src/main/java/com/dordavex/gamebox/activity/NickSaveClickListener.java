/*
 * Click handler that delegates the save action to SetNickActivity.saveNick, which holds the
 * nickname logic.
 */
package com.dordavex.gamebox.activity;

import android.view.View;

class NickSaveClickListener implements View.OnClickListener {

    private final SetNickActivity activity;

    NickSaveClickListener(SetNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveNick();
    }
}
