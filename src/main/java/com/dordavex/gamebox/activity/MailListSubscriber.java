/*
 * Receives the inbox list from EmailInfoResponseHandler and appends it to MailActivity's mails. It
 * then refreshes the adapter and tells the list view the total item count and how many items just
 * arrived.
 */
package com.dordavex.gamebox.activity;

import java.util.ArrayList;

import com.dordavex.gamebox.data.InboxMessage;
import com.dordavex.gamebox.view.ToastUtils;

import rx.Subscriber;

class MailListSubscriber extends Subscriber {
    final MailActivity activity;

    MailListSubscriber(MailActivity act) {
        this.activity = act;
    }

    @Override
    public void onNext(Object o) { // success
        handleMailList((ArrayList<InboxMessage>)o);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) { // fail
        e.printStackTrace();
        ToastUtils.showMessage("请登录");
    }

    private void handleMailList(ArrayList<InboxMessage> msgList) {
        // Appends rather than replaces; e.g. 10 held mails plus a page of 5 gives
        // onLoadComplete(15, 5).
        activity.mails.addAll(msgList);
        activity.adapter.notifyDataSetChanged();
        activity.listView.onLoadComplete(activity.mails.size(), msgList.size());
    }
}
