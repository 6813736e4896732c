/*
 * Receives the fetched ad list and fills the ad dialog: a banner image, two list rows and a
 * receiver for download-state broadcasts. It then shows the dialog and records when it did so.
 */
package com.dordavex.gamebox.view;

import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.support.DisplayOptions;
import com.dordavex.gamebox.support.PreferenceStore;

import java.util.ArrayList;

import rx.Subscriber;

class AdsSubscriber extends Subscriber {

    final AdsPushDialog dialog;

    AdsSubscriber(AdsPushDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Needs at least three entries: index 0 is the banner, and 1 and 2 become the list rows. A
     * shorter list throws IndexOutOfBoundsException.
     */
    public void showAds(ArrayList list) {
        GameInfo banner = (GameInfo) list.get(0);
        ImageLoader.getInstance().displayImage(banner.banner, this.dialog.bannerView, DisplayOptions.defaultIconOptions);
        this.dialog.bannerView.setOnClickListener(new AdItemClickListener(this, banner));
        GameInfo game1 = (GameInfo) list.get(1);
        GameInfo game2 = (GameInfo) list.get(2);
        // Clearing first keeps the list at exactly two rows even if ads arrive more than once.
        this.dialog.adItems.clear();
        this.dialog.adItems.add(game1);
        this.dialog.adItems.add(game2);
        this.dialog.adapter.notifyDataSetChanged();
        // The receiver is registered before show(), and AdDialogDismissListener unregisters it, so
        // it is active only while the dialog is up.
        this.dialog.broadcastManager = LocalBroadcastManager.getInstance(this.dialog.getContext());
        this.dialog.downloadReceiver = new DownloadReceiver(this.dialog);
        IntentFilter filter = new IntentFilter();
        filter.addAction("dl_state");
        this.dialog.broadcastManager.registerReceiver(this.dialog.downloadReceiver, filter);
        this.dialog.show();
        // The stored value is the moment of showing, boxed as a Long.
        PreferenceStore.putPreference("ad_dialog_showtime", Long.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void onCompleted() {
    }

    /**
     * Errors are dropped, so a failed fetch simply shows no dialog.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object object) {
        showAds((ArrayList) object);
    }
}
