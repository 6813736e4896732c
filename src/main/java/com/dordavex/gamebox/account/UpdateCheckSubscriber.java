/*
 * Feeds the result of an update check into MineFragment's update dialog on the main thread.
 */
package com.dordavex.gamebox.account;

import rx.Subscriber;

import com.dordavex.gamebox.data.VersionInfo;
import com.dordavex.gamebox.view.ToastUtils;

/**
 * onNext expects a VersionInfo and shows it in the update dialog with the flag true. Any error
 * shows the same fixed network toast.
 */
class UpdateCheckSubscriber extends Subscriber {
    final MineFragment owner;

    UpdateCheckSubscriber(MineFragment owner){
        this.owner = owner;
    }

    public void showUpdate(VersionInfo info) {
        // The dialog is read from the fragment when the reply arrives, so updateDialog must
        // already exist by then.
        owner.updateDialog.showUpdate(info, true);
    }
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showMessage("网络不给力");
    }

    @Override
    public void onNext(Object obj) {
        showUpdate((VersionInfo) obj);
    }
}
