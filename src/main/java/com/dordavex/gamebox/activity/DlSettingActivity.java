/*
 * Binds two switches to the stored only_wifi_download and delete_after_install preferences,
 * passing true and false as their fallbacks. Each switch is first set to the stored value and only
 * then given its listener.
 */
package com.dordavex.gamebox.activity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;

import com.dordavex.gamebox.support.PreferenceStore;
import com.dordavex.gameinfo.R;

public class DlSettingActivity extends BaseActivity {

    private void initView() {
        SwitchCompat wifiSwitch = (SwitchCompat) findViewById(R.id.switch_download);
        boolean onlyWifiDownload = (boolean) PreferenceStore.getPreference("only_wifi_download", true);
        // The state is set before the listener is attached, because setChecked calls an attached
        // listener and would run it for a value the user never changed.
        wifiSwitch.setChecked(onlyWifiDownload);
        wifiSwitch.setOnCheckedChangeListener(new WifiOnlyDownloadListener(this));

        SwitchCompat deleteApkSwitch = (SwitchCompat) this.findViewById(R.id.switch_delete_apk);
        boolean deleteAfterInstall = (boolean) PreferenceStore.getPreference("delete_after_install", false);
        deleteApkSwitch.setChecked(deleteAfterInstall);
        deleteApkSwitch.setOnCheckedChangeListener(new DeleteAfterInstallListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle("下载安装设定");
        this.setContentView(R.layout.activity_dlsetting);

        initView();
    }

}
