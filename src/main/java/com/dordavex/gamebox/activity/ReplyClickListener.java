/*
 * Click handler for the reply submit button that passes every click on to ReplyActivity.sendReply.
 */
package com.dordavex.gamebox.activity;

import android.view.View;

class ReplyClickListener implements View.OnClickListener {
    final ReplyActivity activity;

    ReplyClickListener(ReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendReply();
    }
}
