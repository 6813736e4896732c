/*
 * Click handler that dismisses the ad dialog it was built with, which in turn fires that dialog's
 * dismiss listeners.
 */
package com.dordavex.gamebox.view;

import android.view.View;

class AdDialogCloseListener implements View.OnClickListener {
    final AdsPushDialog dialog;

    AdDialogCloseListener(AdsPushDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
