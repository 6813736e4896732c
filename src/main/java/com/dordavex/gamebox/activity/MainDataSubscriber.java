package com.dordavex.gamebox.activity;

import com.dordavex.gamebox.data.DownloadRecord;

import rx.Subscriber;

class MainDataSubscriber extends Subscriber {
    final MainActivity activity;

    MainDataSubscriber(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
        handleData((DownloadRecord)o);
    }

    private void handleData(DownloadRecord dRecord) {
        activity.handleAdInfo(dRecord);
    }
}
