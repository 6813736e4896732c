/*
 * Reacts to the reply request for ReplyActivity. On success it toasts the message, sends a local
 * refresh_reply broadcast and finishes the activity. Completion and error both dismiss the
 * progress dialog, and an error's message is also toasted.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

class ReplySubscriber extends Subscriber<String> {
    final ReplyActivity activity;

    ReplySubscriber(ReplyActivity activity) {
        this.activity = activity;
    }

    public void onReplySuccess(String msg) {
        ToastUtils.showMessage(msg);
        Intent intent = new Intent("refresh_reply");
        MyApplication.getInstance().sendLocalBroadcast(intent);
        // finish runs inside onNext, so it happens before onCompleted dismisses the progress
        // dialog.
        activity.finish();
    }

    @Override
    public void onCompleted() {
        activity.progressDialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        activity.progressDialog.dismiss();
        ToastUtils.showMessage(e.getMessage());
    }

    @Override
    public void onNext(String s) {
        onReplySuccess(s);
    }
}
