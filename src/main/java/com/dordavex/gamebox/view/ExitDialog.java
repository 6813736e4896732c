/*
 * Exit confirmation dialog on BaseDialog: it inflates the dialog_exit layout into the frame and
 * sets its title. The cancel button closes the dialog, and the confirm button asks the service to
 * close the app.
 */
package com.dordavex.gamebox.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dordavex.gameinfo.R;

public class ExitDialog extends BaseDialog {
    public ExitDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_exit, null);
    }

    @Override
    public void setupViews() {
        setTitle("提示");
        findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.btn_confirm).setOnClickListener(new ConfirmClickListener(this));
    }

}
