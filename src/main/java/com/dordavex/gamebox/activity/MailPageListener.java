/*
 * Loads the mails of a page of MailActivity whenever its pager switches to that page index.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.view.ScreenChangeCallback;

class MailPageListener implements ScreenChangeCallback {
    final MailActivity activity;

    MailPageListener(MailActivity act) {
        this.activity = act;
    }

    @Override
    public void onIndexChanged(int index) {
        activity.loadMails(index);
    }
}
