/*
 * Shows a screen of point-earning rows and marks some rows with a dot icon. onCreate must assign
 * the static prefs from the account shared preferences before initView, because initView reads it
 * to decide two of the dots. The daily gift dot comes from PreferenceStore instead. Each row gets
 * its own click listener holding this activity, and checkUpdate loads AssetConfig and delivers the
 * result on the main thread.
 */
package com.dordavex.gamebox.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dordavex.gamebox.api.AssetConfig;
import com.dordavex.gamebox.support.DateUtil;
import com.dordavex.gamebox.support.PreferenceStore;
import com.dordavex.gamebox.view.UpdateDialog;
import com.dordavex.gameinfo.R;

import rx.android.schedulers.AndroidSchedulers;

public class EarnPointActivity extends BaseActivity {
    private LinearLayout everyBoxLayout;
    private LinearLayout chargeLayout;
    private LinearLayout bindPhoneLayout;
    private LinearLayout confirmDataLayout;
    private LinearLayout updateLayout;
    private LinearLayout gameDownLayout;

    private ImageView everyBoxIcon;
    private ImageView bindPhoneIcon;
    private ImageView confirmDataIcon;

    /**
     * Static, so every instance shares it and each onCreate reassigns it; it stays null until the
     * first onCreate runs.
     */
    static SharedPreferences prefs;

    UpdateDialog updateDialog;

    private void initView() {
        everyBoxLayout = (LinearLayout) findViewById(R.id.ll_everybox);
        chargeLayout = (LinearLayout) findViewById(R.id.ll_charg);
        bindPhoneLayout = (LinearLayout) findViewById(R.id.ll_blindphone);
        confirmDataLayout = (LinearLayout) findViewById(R.id.ll_comfirmdata);
        updateLayout = (LinearLayout) findViewById(R.id.ll_update);
        gameDownLayout = (LinearLayout) findViewById(R.id.ll_gamedown);

        everyBoxIcon = (ImageView) findViewById(R.id.every_iv);
        bindPhoneIcon = (ImageView) findViewById(R.id.blind_moblie);
        confirmDataIcon = (ImageView) findViewById(R.id.confirmdata_iv);

        updateDialog = new UpdateDialog(this);

        gameDownLayout.setOnClickListener(new EarnPointHomeClickListener(this));
        everyBoxLayout.setOnClickListener(new EarnPointShopClickListener(this));
        chargeLayout.setOnClickListener(new EarnPointPayClickListener(this));
        bindPhoneLayout.setOnClickListener(new EarnPointBindPhoneClickListener(this));
        confirmDataLayout.setOnClickListener(new EarnPointConfirmDataClickListener(this));

        // A missing gift_showtime gives 0L, the epoch, which is never today, so a user with no
        // stored time sees the dot.
        if (!DateUtil.isToday((Long) PreferenceStore.getPreference("gift_showtime", 0L))) {
            everyBoxIcon.setBackgroundResource(R.mipmap.dot);
        }

        // Only the exact string "0" shows the dot; a missing key reads as "" and leaves the icon
        // unchanged.
        if (prefs.getString("bundMobile", "").equals("0")) {
            bindPhoneIcon.setBackgroundResource(R.mipmap.dot);
        }

        // The reverse test: any value other than "100", including a missing key read as "", shows
        // the dot.
        if (!prefs.getString("securitynum", "").equals("100")) {
            confirmDataIcon.setBackgroundResource(R.mipmap.dot);
        }

        updateLayout.setOnClickListener(new EarnPointUpdateClickListener(this));
    }

    final void checkUpdate() {
        // observeOn makes the subscriber run on the UI thread, where it may touch views;
        // AssetConfig.load decides which thread does the loading.
        AssetConfig.load().observeOn(AndroidSchedulers.mainThread()).subscribe(new EarnPointUpdateSubscriber(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle("赚取积分");
        this.setContentView(R.layout.activity_earnpoint);

        prefs = getSharedPreferences("account", MODE_PRIVATE);
        initView();
    }
}
