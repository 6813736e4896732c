/*
 * Marks the tapped mail as selected and refreshes MailActivity.
 */
package com.dordavex.gamebox.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dordavex.gamebox.data.InboxMessage;

class MailItemClickListener implements AdapterView.OnItemClickListener {
    final MailActivity activity;

    MailItemClickListener(MailActivity act) {
        this.activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored in the static MailActivity.selectedMailId, which UserEmailLogRequest reads as
        // emailId, so it must be set before that request runs.
        MailActivity.selectedMailId = ((InboxMessage) activity.mails.get(position)).id;
        activity.refresh();
    }
}
