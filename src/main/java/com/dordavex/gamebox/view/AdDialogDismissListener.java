/*
 * Runs when the ad dialog is dismissed and unregisters its download receiver, undoing the
 * registration made just before the dialog is shown.
 */
package com.dordavex.gamebox.view;

import android.content.DialogInterface;

class AdDialogDismissListener implements DialogInterface.OnDismissListener {
    final AdsPushDialog dialog;

    AdDialogDismissListener(AdsPushDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.unregisterDownloadReceiver();
    }
}
