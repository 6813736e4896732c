/*
 * Handles the downloaded update APK for UpdateDialog. A finished file is accepted only when its
 * signatures match the running app's; otherwise it is deleted and treated as a failure. On success
 * the file goes to the installer. When the installed version is below the forced version,
 * MyService is also asked to close the app.
 */
package com.dordavex.gamebox.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.MyService;
import com.dordavex.gamebox.support.PackageHelper;

import java.io.File;
import java.util.Arrays;

import org.apache.http.Header;

class ApkDownloadHandler extends FileAsyncHttpResponseHandler {
    final UpdateDialog dialog;

    ApkDownloadHandler(UpdateDialog dialog, File file) {
        super(file);
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        // Clearing downloading lets UpdateDismissListener start a new download. Showing the dialog
        // again lets the user retry.
        this.dialog.downloading = false;
        this.dialog.show();
        ToastUtils.showMessage("网络不给力");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        if (!hasAppSignature(file)) {
            file.delete();
            // Passes a null throwable; onFailure never reads it, only resetting state and showing
            // the dialog and toast.
            this.onFailure(statusCode, headers, null, file);
            return;
        }
        this.dialog.downloading = false;
        PackageHelper.installApk(file);
        // Example: with installed code 10 and force 12 the close_app service starts; with force 10
        // it does not.
        if (PackageHelper.getVersionCode() < this.dialog.update.force) {
            Intent intent = new Intent(this.dialog.getContext(), MyService.class);
            intent.setAction("close_app");
            MyApplication.getInstance().startService(intent);
        }

    }

    private static boolean hasAppSignature(File file) {
        Context context = MyApplication.getInstance();
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // An archive that cannot be parsed, or that carries no signatures, counts as a mismatch.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals requires the same signatures in the same order.
            return Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
