/*
 * Receives a ContactInfo from an observable stream and copies its non-empty fields into
 * AboutActivity: email and phone go into text views, and web goes into homeUrl. Completion and
 * errors change nothing on screen.
 */
package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.data.ContactInfo;

import rx.Subscriber;

class AboutInfoSubscriber extends Subscriber {

    final AboutActivity activity;

    AboutInfoSubscriber(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        String emsg = e.getMessage();
    }

    @Override
    public void onNext(Object o) {
        showAboutInfo((ContactInfo) o);
    }

    /**
     * An empty string keeps whatever the view or homeUrl already held, while a null field would
     * throw from equals.
     */
    public void showAboutInfo(ContactInfo ci) {
        if (!ci.email.equals("")) {
            activity.mailboxText.setText(ci.email);
        }
        if (!ci.tel.equals("")) {
            activity.servicePhoneText.setText(ci.tel);
        }
        if (!ci.web.equals("")) {
            activity.homeUrl = ci.web;
        }
    }
}
