/*
 * Settings screen. Its rows open the about and download-setting screens. A switch shows and
 * toggles the "update_show" preference through UpdateShowToggleListener. The clear-cache row calls
 * clearCache, which runs ClearCacheOnSubscribe on the io scheduler and reports to
 * ClearCacheSubscriber on the main thread.
 */
package com.dordavex.gamebox.activity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;

import com.dordavex.gamebox.support.PreferenceStore;
import com.dordavex.gameinfo.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置：关于、下载设定、更新提示开关、清除缓存
 */
public class SettingActivity extends BaseActivity {

    private void initView() {
        findViewById(R.id.ll_about).setOnClickListener(new OpenAboutListener(this));
        findViewById(R.id.ll_dlsetting).setOnClickListener(new OpenDownloadSettingListener(this));
        SwitchCompat updateSwitch = (SwitchCompat) findViewById(R.id.switch_update);
        // Unset means the update prompt shows, as UpdateDialog reads it.
        updateSwitch.setChecked((Boolean) PreferenceStore.getPreference("update_show", true));
        // The listener is attached after setChecked, so setting the stored value does not fire a
        // toggle.
        updateSwitch.setOnCheckedChangeListener(new UpdateShowToggleListener(this));
        findViewById(R.id.ll_clear_cache).setOnClickListener(new ClearCacheClickListener(this));
    }

    /**
     * Package-visible so a listener in this package can call it. Each call starts a new clearing
     * run.
     */
    final void clearCache() {
        Observable.create(new ClearCacheOnSubscribe()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClearCacheSubscriber(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("设置");
        setContentView(R.layout.activity_setting);
        initView();
    }
}
