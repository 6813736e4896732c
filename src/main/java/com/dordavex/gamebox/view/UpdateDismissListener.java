/*
 * Checks, when the update dialog closes, whether the installed version is below the update's
 * forced version and no download is under way.
 */
package com.dordavex.gamebox.view;

import android.content.DialogInterface;

class UpdateDismissListener implements android.content.DialogInterface.OnDismissListener {
    final UpdateDialog dialog;
    /**
     * Version code that was installed when showUpdate ran.
     */
    final int oldVersionCode;

    UpdateDismissListener(UpdateDialog dialog, int oldcode) {
        this.dialog = dialog;
        this.oldVersionCode = oldcode;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // a forced update starts downloading even when the dialog is dismissed
        if (this.oldVersionCode < this.dialog.update.force && !this.dialog.downloading) {
            // Example: old code 10, force 12 and no running download start one; force 10, or
            // downloading already true, does nothing.
            this.dialog.startDownload();
        }

    }
}
