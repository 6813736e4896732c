package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.view.ScreenChangeCallback;

class MailActionListener implements ScreenChangeCallback {
    final MailActivity activity;

    MailActionListener(MailActivity act) {
        this.activity = act;
    }

    @Override
    public void onIndexChanged(int index) {
        activity.loadMails(index);
    }
}
