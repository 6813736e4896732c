/*
 * Click listener that opens SetFaceImgActivity, using AccountManageActivity as both the intent's
 * context and the launcher.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.view.View;

class FaceImageClickListener implements View.OnClickListener {
    final AccountManageActivity activity;

    FaceImageClickListener(AccountManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SetFaceImgActivity.class);
        activity.startActivity(intent);
    }
}
