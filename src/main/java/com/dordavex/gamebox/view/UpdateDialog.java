/*
 * Offers an app update described by a VersionInfo. showUpdate compares it with the installed
 * version code and fills the texts. It shows the dialog at most once a day, and only when the
 * "update_show" preference allows it. Confirming, or dismissing a forced update, starts the APK
 * download through ApkDownloadHandler, which shares the update and downloading fields with this
 * dialog.
 */
package com.dordavex.gamebox.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dordavex.gamebox.data.VersionInfo;
import com.dordavex.gamebox.support.DateUtil;
import com.dordavex.gamebox.support.DownloadPaths;
import com.dordavex.gamebox.support.HttpClient;
import com.dordavex.gamebox.support.PackageHelper;
import com.dordavex.gamebox.support.PreferenceStore;
import com.dordavex.gameinfo.R;

import java.io.File;

public class UpdateDialog extends BaseDialog {
    private TextView versionText;
    private TextView descText;
    /**
     * Set by showUpdate and read by the download and dismiss handlers, so it must be assigned
     * before either runs.
     */
    VersionInfo update;
    /**
     * True while an APK download runs; ApkDownloadHandler clears it when the download ends either
     * way.
     */
    boolean downloading = false;

    public UpdateDialog(Context context) {
        super(context);
    }

    final void startDownload() {
        ToastUtils.showMessage("后台下载中");
        File apkFile = new File(DownloadPaths.downloadDir, "49GameBox.apk");
        // Set before the request so a dismiss during the download sees it and does not start
        // another.
        downloading = true;
        HttpClient.getInstance().downloadFile(update.downloadUrl, null, new ApkDownloadHandler(this, apkFile));
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_update, null);
    }

    /**
     * Reads versionText and descText, which are assigned only in setupViews, so setupViews must
     * have run first. Example: installed code 5 and update code 5 show nothing, plus a toast only
     * when manual is true.
     */
    public void showUpdate(VersionInfo update, boolean manual) {
        this.update = update;
        int versionCode = PackageHelper.getVersionCode();
        if (this.update.code <= versionCode) {
            if (manual) {
                ToastUtils.showMessage("当前已经是最新版本");
            }
        } else {
            this.versionText.setText("新版本：" + this.update.name);
            this.descText.setText(this.update.desc);
            // The switch defaults to true. When it is off, the texts are still set but the dialog
            // is not shown.
            Boolean showUpdates = (Boolean) PreferenceStore.getPreference("update_show", true);
            if (showUpdates.booleanValue()) {
                // Returning here also skips attaching the dismiss listener below.
                if (DateUtil.isToday((Long) PreferenceStore.getPreference("update_show_time", 0L))) {
                    return;
                }

                this.show();
                // Read above: the dialog comes back at most once a day.
                PreferenceStore.putPreference("update_show_time", System.currentTimeMillis());
            }

            // Captures the version code read above for the forced-update check on dismiss.
            this.setOnDismissListener(new UpdateDismissListener(this, versionCode));
        }

    }

    @Override
    public void setupViews() {
        this.setTitle("更新提示");
        this.versionText = (TextView) this.findViewById(R.id.tv_version);
        this.descText = (TextView) this.findViewById(R.id.tv_desc);
        this.findViewById(R.id.btn_confirm).setOnClickListener(new UpdateConfirmListener(this));
    }
}
