/*
 * Checks UpdateDialog's update offer against the version info that AssetConfig loads. An installed
 * build older than that version is offered the update. Confirming starts a download that ends with
 * the dialog showing again and the APK removed. A second dialog shown the same day stays hidden.
 */
package com.dordavex.gamebox.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.dordavex.gamebox.StandIn;
import com.dordavex.gamebox.api.AssetConfig;
import com.dordavex.gamebox.data.VersionInfo;
import com.dordavex.gamebox.support.DownloadPaths;
import com.dordavex.gameinfo.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    @Test
    public void offersTheStandInsVersionToAnOlderBuildOnlyOnceADay() throws Exception {
        StandIn.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // toBlocking().single() waits for the one emitted value, so the dialog is given fully
        // loaded version info.
        VersionInfo latest = (VersionInfo) AssetConfig.load().toBlocking().single();

        // Setting the installed version code to 0 makes the loaded version count as newer.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 0;
        UpdateDialog older = new UpdateDialog(activity);
        older.showUpdate(latest, false);
        assertTrue(older.isShowing());
        assertEquals("新版本：" + latest.name, ((TextView) older.findViewById(R.id.tv_version)).getText().toString());

        older.findViewById(R.id.btn_confirm).performClick();
        // Confirming hides the dialog while the download runs in the background.
        assertFalse(older.isShowing());
        // The stand-in's APK is not signed with the app's key: it is deleted and the dialog is back.
        StandIn.idleUntil(older::isShowing);
        assertFalse(new File(DownloadPaths.downloadDir, "49GameBox.apk").exists());

        // A new dialog with the same info stays hidden, so the once-a-day limit is kept outside
        // the dialog instance.
        UpdateDialog again = new UpdateDialog(activity);
        again.showUpdate(latest, false);
        assertFalse(again.isShowing());
    }

}
