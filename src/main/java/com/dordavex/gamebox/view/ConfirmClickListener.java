/*
 * Confirm action of the exit dialog: it dismisses the dialog, then asks MyService to run its
 * "close_app" action. The service is started through the MyApplication instance rather than the
 * dialog's context.
 */
package com.dordavex.gamebox.view;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.MyService;

class ConfirmClickListener implements View.OnClickListener {
    final ExitDialog exitDialog;

    ConfirmClickListener(ExitDialog exitDialog) {
        this.exitDialog = exitDialog;
    }

    @Override
    public void onClick(View v) {
        exitDialog.dismiss();
        Intent intent = new Intent(exitDialog.getContext(), MyService.class);
        intent.setAction("close_app");// 设置service动作为退出程序
        MyApplication.getInstance().startService(intent);
    }
}
