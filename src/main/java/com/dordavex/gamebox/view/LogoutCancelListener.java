/*
 * Cancel button handler for the logout dialog; it only dismisses the dialog and sends no request.
 */
package com.dordavex.gamebox.view;

import android.view.View;

class LogoutCancelListener implements View.OnClickListener {
    final LogoutDialog dialog;

    LogoutCancelListener(LogoutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
