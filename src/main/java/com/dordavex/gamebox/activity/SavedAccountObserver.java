/*
 * Observer that writes one saved DownloadRecord into LoginActivity's login fields. Completion does
 * nothing.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.data.DownloadRecord;

import rx.Observer;

/**
 * Fills the login fields with the last saved account (url = login name, filePath = password).
 */
class SavedAccountObserver implements Observer {
    final LoginActivity activity;

    SavedAccountObserver(LoginActivity act) {
        this.activity = act;
    }

    @Override
    public void onCompleted() {}

    @Override
    public void onError(Throwable e) {} // no saved account: the fields stay empty

    @Override
    public void onNext(Object o) {
        // Each emission overwrites both fields, so the last record delivered is the one that
        // shows.
        DownloadRecord record = (DownloadRecord) o;
        activity.usernameInput.setText(record.url);
        activity.passwordInput.setText(record.filePath);
    }
}
