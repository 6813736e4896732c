/*
 * Cancel button handler that only dismisses the exit dialog it was built with.
 */
package com.dordavex.gamebox.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final ExitDialog exitDialog;

    CancelClickListener(ExitDialog exitDialog) {
        this.exitDialog = exitDialog;
    }

    @Override
    public void onClick(View v) {
        exitDialog.dismiss();
    }
}
