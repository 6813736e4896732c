/*
 * Dialog asking the user to confirm logout, with its cancel and confirm buttons wired to their
 * listeners. requestLogout runs LogoutOnSubscribe on Rx's io scheduler and delivers the results to
 * LogoutSubscriber on the main thread.
 */
package com.dordavex.gamebox.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dordavex.gameinfo.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LogoutDialog extends BaseDialog {
    public LogoutDialog(Context context) {
        super(context);
    }

    final void requestLogout() {
        // Results reach LogoutSubscriber on the main thread, where its toasts and user-info reset
        // run.
        LogoutDialog.createLogoutObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new LogoutSubscriber(this));
    }

    private static Observable createLogoutObservable() {
        // subscribeOn(io) moves the HTTP post off the caller's thread.
        return Observable.create(new LogoutOnSubscribe()).subscribeOn(Schedulers.io());
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(this.getContext()).inflate(R.layout.logout_dialog, null);
    }

    @Override
    public void setupViews() {
        this.setTitle("注销账户");
        this.findViewById(R.id.btn_cancel).setOnClickListener(new LogoutCancelListener(this));
        this.findViewById(R.id.btn_confirm).setOnClickListener(new LogoutConfirmListener(this));
    }
}
