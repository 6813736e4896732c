/*
 * Returns to the home screen: one Intent with the select_home action is first sent as a local
 * broadcast and then used to start MainActivity, after which this activity finishes.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.MyApplication;

class EarnPointHomeClickListener implements View.OnClickListener {

    final EarnPointActivity activity;

    EarnPointHomeClickListener(EarnPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setAction("select_home");
        MyApplication.getInstance().sendLocalBroadcast(intent);
        activity.startActivity(intent);
        activity.finish();
    }
}
