/*
 * Points shop screen. onCreate opens the "gifiss" preferences, wires the buttons and registers
 * LoginSuccessReceiver for local "login_success" broadcasts. It then loads banners through
 * ShopIndexOnSubscribe, whose subscriber hands the result map to showBanners. The login button is
 * hidden when a user is already known at start or when onLoginSuccess runs. onDestroy unregisters
 * the receiver using the broadcastManager and loginReceiver set in onCreate.
 */
package com.dordavex.gamebox.activity;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.adapter.BannerPagerAdapter;
import com.dordavex.gamebox.view.BannerLayout;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 积分商城: banners, login, exchange records, the daily gift box, and the fragments of timed,
 * point and VIP goods declared in its layout.
 */
public class ShopActivity extends BaseActivity {
    private BannerLayout bannerLayout;
    private BannerPagerAdapter bannerAdapter;
    /**
     * This is the list given to bannerAdapter, so it is refilled in place rather than replaced.
     */
    ArrayList banners;
    private Button loginButton;

    /**
     * The "gifiss" file, where the mine tab keeps "giftis" ("1" = today's box already opened).
     */
    SharedPreferences preferences;

    private LocalBroadcastManager broadcastManager;
    private LoginSuccessReceiver loginReceiver;

    private void initViews() {
        bannerLayout = (BannerLayout) findViewById(R.id.banner);
        banners = new ArrayList();
        bannerAdapter = new BannerPagerAdapter(banners);
        loginButton = (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(new ShopLoginClickListener(this));
        // A user already logged in at start needs no login button. Later logins are handled by
        // onLoginSuccess.
        if (MyApplication.getInstance().getUserInfo() != null) {
            loginButton.setVisibility(View.GONE);
        }
        findViewById(R.id.btn_count).setOnClickListener(new CountClickListener(this));
        findViewById(R.id.btn_gift).setOnClickListener(new GiftClickListener(this));
    }

    /**
     * 获取轮播图
     */
    private void loadBanners() {
        Observable.create(new ShopIndexOnSubscribe()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ShopIndexSubscriber(this));
    }

    /**
     * Expects "slideImages" to hold a list. A missing key keeps the current banners, while an
     * empty list clears them: three images give three banners, and zero gives none.
     */
    void showBanners(HashMap data) {
        ArrayList slideImages = (ArrayList) data.get("slideImages");
        if (slideImages != null) {
            // clear followed by addAll keeps the adapter's own list instance up to date.
            banners.clear();
            banners.addAll(slideImages);
            bannerAdapter.notifyDataSetChanged();
            // The adapter is set again on every successful load, each time with a new
            // BannerClickListener.
            bannerLayout.setAdapter(bannerAdapter, new BannerClickListener(this));
        }
    }

    void onLoginSuccess() {
        loginButton.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("积分商城");
        setContentView(R.layout.activity_shop);
        preferences = getSharedPreferences("gifiss", MODE_PRIVATE);
        initViews();
        broadcastManager = LocalBroadcastManager.getInstance(this);
        loginReceiver = new LoginSuccessReceiver(this);
        // Registered in onCreate and paired with the unregister in onDestroy, so one receiver
        // lives exactly as long as the activity.
        broadcastManager.registerReceiver(loginReceiver, new IntentFilter("login_success"));
        loadBanners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must use the same manager and receiver instance that onCreate registered.
        broadcastManager.unregisterReceiver(loginReceiver);
    }
}
