/*
 * Opens the system content picker for any image type so the user can choose a new face image.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.view.View;

class FaceImgPickListener implements View.OnClickListener {

    private final SetFaceImgActivity activity;

    FaceImgPickListener(SetFaceImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The result comes back to SetFaceImgActivity.onActivityResult with request code 1.
        activity.startActivityForResult(intent, 1);
    }
}
