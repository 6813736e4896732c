/*
 * Opens NewsListActivity against StandIn and checks the banner header, the paged news list and a
 * banner tap that opens a game zone. An article tap must open NewsDetailActivity with its title
 * and HTML body, and back from the detail must start MainActivity. A tap on the banner header row
 * must start nothing.
 */
package com.dordavex.gamebox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.dordavex.gamebox.StandIn;
import com.dordavex.gamebox.data.GameInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {

    @Test
    public void newsListPagesAndOpensDetailWithBody() throws Exception {
        StandIn.start();
        NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        // Waits on the data list rather than the rows before reading the banner list and the page
        // index.
        StandIn.idleUntil(() -> list.newsList.size() == 5);
        // the banner header is filled, the page turned, and the short page ended loading
        assertEquals(3, list.bannerList.size());
        assertEquals(2, list.listView.getPageIndex());
        // a banner tap opens its game's zone
        ((ViewGroup) list.listView.getChildAt(0)).getChildAt(0).performClick();
        Intent zone = shadowOf(list).getNextStartedActivity();
        assertEquals(GameZoneActivity.class.getName(), zone.getComponent().getClassName());
        assertEquals(((GameInfo) list.bannerList.get(0)).id, zone.getIntExtra("game_id", -1));

        // Position 1 is the first article because position 0 is the header; the view is null, so
        // the click handling must work from the position alone.
        list.listView.performItemClick(null, 1, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        // Built from the captured intent so the detail reads exactly the extras the list sent.
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        StandIn.idleUntil(() -> detail.titleView.getText().length() > 0);
        assertEquals("游戏盒子12月新游推荐", detail.titleView.getText().toString());
        assertEquals("<p>本月共有<b>五款</b>新游上线，快来体验吧。</p>",
                shadowOf(detail.webView).getLastLoadDataWithBaseURL().data);

        // Back on the detail screen must start MainActivity, not just finish.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTapOnTheBannerHeaderRowOpensNoArticle() throws Exception {
        StandIn.start();
        NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        StandIn.idleUntil(() -> list.newsList.size() == 5);
        // Position 0 is the header row, so no activity may be started.
        list.listView.performItemClick(list.listView.getChildAt(0), 0, 0);
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
