/*
 * Close button handler for BaseDialog that dismisses the dialog it holds.
 */
package com.dordavex.gamebox.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final BaseDialog baseDialog;

    DismissClickListener(BaseDialog baseDialog) {
        this.baseDialog = baseDialog;
    }
    @Override
    public void onClick(View v) {
        baseDialog.dismiss();
    }

}
