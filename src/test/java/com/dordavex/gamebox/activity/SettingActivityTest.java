/*
 * Tests SettingActivity: its download-setting and about rows start their screens, and
 * AboutActivity fills its contact fields from StandIn and opens a web page. The update switch must
 * decide whether UpdateDialog shows. Clearing the cache must empty Universal Image Loader's memory
 * and disk caches. setUp starts StandIn and builds a fresh activity for each test.
 */
package com.dordavex.gamebox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.dordavex.gamebox.StandIn;
import com.dordavex.gamebox.data.VersionInfo;
import com.dordavex.gamebox.view.UpdateDialog;
import com.dordavex.gameinfo.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private SettingActivity setting;

    @Before
    public void setUp() {
        StandIn.start();
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void aboutShowsTheStandInsContactInfo() throws Exception {
        setting.findViewById(R.id.ll_dlsetting).performClick();
        assertEquals(DlSettingActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        setting.findViewById(R.id.ll_about).performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        TextView tel = (TextView) about.findViewById(R.id.servicephone_tx);
        // The contact fields are filled by a backend reply, so the phone text is awaited before
        // both fields are read.
        StandIn.idleUntil(() -> tel.getText().length() > 0);
        assertEquals("400-000-0000", tel.getText().toString());
        assertEquals("service@gamebox.example",
                ((TextView) about.findViewById(R.id.mailbox_tx)).getText().toString());
        about.findViewById(R.id.ll_gamesize).performClick();
        assertEquals(Uri.parse("http://m.games.example"), shadowOf(about).getNextStartedActivity().getData());
    }

    @Test
    public void updateSwitchOffStopsTheUpdateDialog() {
        SwitchCompat updateSwitch = (SwitchCompat) setting.findViewById(R.id.switch_update);
        // The test relies on version code 99 being taken as an available update.
        VersionInfo newer = new VersionInfo();
        newer.code = 99;
        UpdateDialog dialog = new UpdateDialog(setting);
        // The switch starts on: this click turns it off and the dialog stays hidden; the second
        // click turns it back on and the same dialog shows.
        updateSwitch.performClick();
        dialog.showUpdate(newer, false);
        assertFalse(dialog.isShowing());
        updateSwitch.performClick();
        dialog.showUpdate(newer, false);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void clearingTheCacheEmptiesUilsCaches() throws Exception {
        ImageLoader loader = ImageLoader.getInstance();
        // Seeds both caches so clearing has something to remove; the disk entry's file is
        // confirmed to exist first.
        loader.getMemoryCache().put("icon", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        loader.getDiskCache().save("http://api.sdk.example/files/icon.png", new ByteArrayInputStream(new byte[8]), null);
        File cached = loader.getDiskCache().get("http://api.sdk.example/files/icon.png");
        assertTrue(cached.exists());

        setting.findViewById(R.id.ll_clear_cache).performClick();
        // The clear is awaited through its completion toast before the caches are inspected.
        StandIn.idleUntil(() -> "清除完毕！".equals(StandIn.toastText()));
        assertTrue(loader.getMemoryCache().keys().isEmpty());
        assertFalse(cached.exists());
    }
}
