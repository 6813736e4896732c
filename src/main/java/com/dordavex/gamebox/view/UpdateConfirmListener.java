/*
 * Confirm button handler: it starts the APK download, then dismisses the update dialog.
 */
package com.dordavex.gamebox.view;

import android.view.View;

class UpdateConfirmListener implements View.OnClickListener {
    final UpdateDialog dialog;

    UpdateConfirmListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.startDownload();
        // downloading is already true when dismiss runs, so the dismiss listener does not start a
        // second download.
        this.dialog.dismiss();
    }
}
