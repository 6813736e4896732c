package com.dordavex.gamebox.activity;

import android.view.View;
import android.widget.AdapterView;

class MailItemClickListener implements AdapterView.OnItemClickListener {
    final MailActivity activity;

    MailItemClickListener(MailActivity act) {
        this.activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MailActivity.selectedMailId = activity.mailList.get(position).id;
        activity.openSelectedMail();
    }
}
