/*
 * Launch screen. onCreate reports the open and runs InitialOnSubscribe on the io scheduler, and
 * WelcomeSubscriber receives the result on the main thread. openNext picks one of four screens
 * from RequestSigner.isEnabled and the "finish_guide" flag, then finishes this activity.
 */
package com.dordavex.gamebox.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dordavex.gamebox.api.AppStatisApi;
import com.dordavex.gamebox.support.PreferenceStore;
import com.dordavex.gamebox.support.RequestSigner;
import com.dordavex.gameintro.activity.IntroGrideActivity;
import com.dordavex.gameintro.activity.IntroMainActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 启动页：上报首次打开，读取游戏中心开关，然后进入引导页或主页
 */
public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 类型 2 只在第一次打开时上报
        AppStatisApi.report(2);
        Observable.create(new InitialOnSubscribe()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WelcomeSubscriber(this));
    }

    /**
     * Runs once the "gamedisplay" switch is stored (or its request failed): the box as its own
     * root when RequestSigner.isEnabled, else the game-guide part; each guide only until it stored
     * "finish_guide".
     */
    final void openNext() {
        // An unset flag counts as not guided. When enabled and unset, GuideActivity opens. When
        // disabled and true, IntroMainActivity opens.
        boolean guided = (Boolean) PreferenceStore.getPreference("finish_guide", false);
        Class next;
        if (RequestSigner.isEnabled(this)) {
            next = guided ? MainActivity.class : GuideActivity.class;
        } else {
            next = guided ? IntroMainActivity.class : IntroGrideActivity.class;
        }
        startActivity(new Intent(this, next));
        // Finishing takes the launch screen off the back stack, so Back from the next screen does
        // not return here.
        finish();
    }
}
