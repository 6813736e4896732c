/*
 * Tests RankingFragment's paging. setUp builds MainActivity and idles until a RankingFragment with
 * items appears. footer reads the text of the list's last row, and scrollToEnd calls the list's
 * scroll listener as if the end were reached. The tests feed RankingPageSubscriber directly to put
 * the list into a chosen page state.
 */
package com.dordavex.gamebox.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dordavex.gamebox.StandIn;
import com.dordavex.gamebox.activity.GameZoneActivity;
import com.dordavex.gamebox.activity.MainActivity;
import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.view.FooterView;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankingFragmentTest {
    private RankingFragment ranking;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment list is searched again on every poll, since the fragment may be added only
        // after some idling.
        StandIn.idleUntil(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof RankingFragment) {
                    ranking = (RankingFragment) fragment;
                }
            }
            return ranking != null && !ranking.items.isEmpty();
        });
    }

    private String footer() {
        // The footer is the adapter's last position; its second child holds the status text.
        FooterView footer = (FooterView) ranking.listView.getAdapter()
                .getView(ranking.listView.getCount() - 1, null, ranking.listView);
        return ((TextView) footer.getChildAt(1)).getText().toString();
    }

    private void scrollToEnd() {
        AbsListView.OnScrollListener listener = shadowOf(ranking.listView).getOnScrollListener();
        int count = ranking.listView.getCount();
        // First visible 0 with a visible count equal to the total tells the listener the last row
        // is on screen; the idle state change that follows lets it act on that.
        listener.onScroll(ranking.listView, 0, count, count);
        listener.onScrollStateChanged(ranking.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void theListPagesAtItsEndAndStopsAfterAShortPage() throws Exception {
        // The stand-in ranks 12 games: one page shorter than 20, so the list ends there.
        assertEquals(12, ranking.items.size());
        assertEquals("没有更多了", footer());
        ranking.listView.performItemClick(null, 0, 0);
        assertEquals(GameZoneActivity.class.getName(), shadowOf(ranking.getActivity())
                .getNextStartedActivity().getComponent().getClassName());

        // A full page of 20 leaves more to load: the end of the list asks for page 2.
        ranking.items.clear();
        // Clearing first and then feeding 20 items looks to the fragment like a full first page,
        // so the footer offers more.
        new RankingPageSubscriber(ranking).onNext(new ArrayList<>(Collections.nCopies(20, new GameInfo())));
        assertEquals("加载更多", footer());
        scrollToEnd();
        // Page 2 adds nothing here: the count stays at the 20 fed in, and the footer changes to
        // its no-more text.
        StandIn.idleUntil(() -> "没有更多了".equals(footer()));
        assertEquals(20, ranking.items.size());
    }

    @Test
    public void aFailedPageIsAskedForAgainFromTheFooter() throws Exception {
        ranking.items.clear();
        RankingPageSubscriber pages = new RankingPageSubscriber(ranking);
        pages.onNext(new ArrayList<>(Collections.nCopies(20, new GameInfo())));
        // A failure after a full page leaves the footer in its tap-to-retry state.
        pages.onError(new Exception("page 2 failed"));
        assertEquals("加载失败，点击重试", footer());
        FooterView footer = (FooterView) ranking.listView.getAdapter()
                .getView(ranking.listView.getCount() - 1, null, ranking.listView);
        // Tapping the footer asks for the page again; the wait ends when that reply ends the list.
        footer.performClick();
        StandIn.idleUntil(() -> "没有更多了".equals(footer()));
    }
}
