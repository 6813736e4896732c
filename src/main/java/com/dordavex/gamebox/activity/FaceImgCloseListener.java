/*
 * Closing the face-image screen first sends a local broadcast with the action refresh_data and
 * then finishes SetFaceImgActivity. Receivers of that action are therefore notified whenever this
 * close button is used.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.MyApplication;

class FaceImgCloseListener implements View.OnClickListener {

    private final SetFaceImgActivity activity;

    FaceImgCloseListener(SetFaceImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction("refresh_data");
        MyApplication.getInstance().sendLocalBroadcast(intent);
        activity.finish();
    }
}
