/*
 * Shows a gift result screen. As soon as it is created, it requests a prize draw on the io
 * scheduler and hands the result to GiftOpenSubscriber on the main thread, while the confirm
 * button gets GiftOpenCloseListener.
 */
package com.dordavex.gamebox.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordavex.gameinfo.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GiftOpenActivity extends Activity {
    private TextView confirmButton;
    TextView pointsText;

    private void initView() {
        confirmButton = (TextView) findViewById(R.id.btn_confirm);
        pointsText = (TextView) findViewById(R.id.addpoint_tv);
        confirmButton.setOnClickListener(new GiftOpenCloseListener(this));
    }

    private void loadGift() {
        createGiftObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new GiftOpenSubscriber(this));
    }

    private static Observable createGiftObservable() {
        return Observable.create(new DrawPrizeRequest()).subscribeOn(Schedulers.io());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.dialog_giftopen);


        // Called after setContentView, so the window is stretched to the full screen width and
        // height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        initView();
        // Each creation of the screen, including a recreation, starts a new draw request.
        loadGift();
    }
}
