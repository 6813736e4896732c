/*
 * Exercises the gameintro screens against BackendServer: the guide pager, the two article tabs of
 * IntroMainActivity, the detail screen and the SecondFetcher request. Each test starts StandIn
 * first. openMain stores gamedisplay, builds IntroMainActivity and waits until the first tab holds
 * more than its footer. list and title read a tab fragment's ListView and an Article's title by
 * position. BackendServer.fail makes one path answer with a chosen body, so the failure handling
 * can be checked.
 */
package com.dordavex.gameintro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dordavex.gamebox.StandIn;
import com.dordavex.gamebox.activity.MainActivity;
import com.dordavex.gamebox.support.PreferenceStore;
import com.dordavex.gameinfo.R;
import com.dordavex.gameintro.article2.Article;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.HttpResponseException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rx.Notification;
import rx.Observable;
import rx.schedulers.Schedulers;
import standin.BackendServer;

/** The game-guide part against the backend stand-in: guide pages, the two tabs, the details. */
@RunWith(RobolectricTestRunner.class)
public class GameGuideTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    private static IntroMainActivity openMain(String gamedisplay) throws Exception {
        // The preference is stored before the activity is built because the activity reads it
        // during setup, and it decides whether gcenterButton shows.
        PreferenceStore.putPreference("gamedisplay", gamedisplay);
        IntroMainActivity activity = Robolectric.buildActivity(IntroMainActivity.class).setup().get();
        // viewPager can still be null right after setup, so it is tested before list() is called;
        // a count above 1 means rows arrived beside the footer.
        StandIn.idleUntil(() -> activity.viewPager != null && list(activity, 0).getCount() > 1);
        return activity;
    }

    private static ListView list(IntroMainActivity activity, int tab) {
        // fragments holds the tab fragments in tab order, and each fragment's view must already
        // exist, so this is called only after setup.
        return (ListView) ((Fragment) activity.fragments.get(tab)).getView().findViewById(R.id.lv);
    }

    private static String title(ListView list, int position) {
        return ((Article) list.getItemAtPosition(position)).title;
    }

    @Test
    public void lastGuidePageOpensTheMainGuideScreenAndStoresTheGuideAsDone() {
        IntroGrideActivity activity = Robolectric.buildActivity(IntroGrideActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.gride_vp)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_begin).performClick();

        assertEquals(IntroMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, PreferenceStore.getPreference("finish_guide", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabsShowTheirListsFromTheStandInPageAndOpenTheGuideDetail() throws Exception {
        IntroMainActivity activity = openMain("0");
        ListView guides = list(activity, 0);
        assertEquals(21, guides.getCount());   // a full page of 20 and the footer
        assertEquals("新手入门：如何选择第一款游戏", title(guides, 0));

        guides.getAdapter().getView(20, null, guides).performClick();   // footer: load more
        // The second page brings one article, placed before the footer: 20 + 1 + the footer gives
        // 22 rows.
        StandIn.idleUntil(() -> guides.getCount() == 22);
        assertEquals("跨服战场攻略", title(guides, 20));

        // Clicking position 0 opens the first article, whose id 101 travels as the article_id
        // extra.
        guides.performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomePageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, detail.getIntExtra("article_id", -1));

        // Checking the news button also moves the pager to page 1.
        activity.tabGroup.check(R.id.rb_news);
        assertEquals(1, activity.viewPager.getCurrentItem());
        // The news tab loads through its own request, so the test waits for 3 articles plus the
        // footer.
        StandIn.idleUntil(() -> list(activity, 1).getCount() == 4);
        assertEquals("游戏盒子全新版本发布", title(list(activity, 1), 0));

        activity.viewPager.setCurrentItem(0);   // a swipe back checks the first tab
        assertEquals(R.id.rb_home, activity.tabGroup.getCheckedRadioButtonId());
    }

    @Test
    public void newsTabOffersARetryWhenItsPageFailsWithATextBody() throws Exception {
        // Both tabs load through ArticleList, so openMain is not used: it would wait for guide
        // rows that this failing path never delivers.
        BackendServer.fail("/Box/App/ArticleList", "<html>Service Unavailable</html>");
        PreferenceStore.putPreference("gamedisplay", "0");
        IntroMainActivity activity = Robolectric.buildActivity(IntroMainActivity.class).setup().get();
        StandIn.idleUntil(() -> activity.viewPager != null);
        activity.tabGroup.check(R.id.rb_news);
        StandIn.idleUntil(() -> {
            ListView news = list(activity, 1);
            // The footer is the last row, and its second child holds the status text that turns
            // into the retry prompt after the failure.
            View footer = news.getAdapter().getView(news.getCount() - 1, null, news);
            return "加载失败，点击重试".equals(((TextView) ((ViewGroup) footer).getChildAt(1)).getText().toString());
        });
    }

    @Test
    public void detailShowsItsArticleAndMovesToTheNextUntilTheEnds() throws Exception {
        // Article 201 is the first of its type, so the backend reports no previous article for it.
        SecondDetailActivity first = Robolectric.buildActivity(SecondDetailActivity.class,
                new Intent().putExtra("article_id", 201)).setup().get();
        StandIn.idleUntil(() -> first.titleView.getText().length() > 0);
        assertEquals("游戏盒子全新版本发布", first.titleView.getText().toString());
        assertEquals("作者：小编   来源：游戏盒子", first.authorView.getText().toString());
        assertEquals("发布时间：2026-12-04", first.timeView.getText().toString());
        assertTrue(shadowOf(first.webView).getLastLoadDataWithBaseURL().data.contains("新版本优化了下载管理"));

        // With no previous article, the pre button only shows the toast and starts nothing.
        first.findViewById(R.id.pre_btn).performClick();
        assertEquals("没有了", StandIn.toastText());
        // Moving to the next article starts a new detail screen for 202 and finishes this one
        // instead of stacking it.
        first.findViewById(R.id.next_btn).performClick();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(202, next.getIntExtra("article_id", -1));
        assertTrue(first.isFinishing());

        // Article 203 is the last of its type, so next gets nextAid 0 from the backend and only
        // shows the toast.
        SecondDetailActivity last = Robolectric.buildActivity(SecondDetailActivity.class,
                new Intent().putExtra("article_id", 203)).setup().get();
        StandIn.idleUntil(() -> last.titleView.getText().length() > 0);
        last.findViewById(R.id.next_btn).performClick();
        assertEquals("没有了", StandIn.toastText());
        assertNull(shadowOf(last).getNextStartedActivity());
    }

    @Test
    public void detailRequestEndsWhenTheServerAnswersWithTextOrAnArray() {
        // Neither body is the expected object: one is not JSON at all and the other is an array.
        for (String body : new String[]{"<html>Service Unavailable</html>", "[]"}) {
            BackendServer.fail("/Box/App/ArticleInfo", body);
            // subscribeOn(io) runs the fetch off the test thread, timeout stops a request that
            // never ends, and materialize turns the error into a Notification that can be
            // inspected instead of thrown.
            Notification<?> reply = (Notification<?>) Observable.create(new SecondFetcher(201)).subscribeOn(Schedulers.io())
                    .timeout(5, TimeUnit.SECONDS).materialize().toBlocking().first();
            // body is the assertion message, so a failure names which reply broke.
            assertTrue(body, reply.getThrowable() instanceof HttpResponseException);
        }
    }

    @Test
    public void gameCentreTabShowsForGamedisplayOneAndOpensTheBox() throws Exception {
        IntroMainActivity activity = openMain("1");
        // gamedisplay "1" makes the game-centre button visible.
        assertEquals(View.VISIBLE, activity.gcenterButton.getVisibility());
        activity.gcenterButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Idling for one second lets the delayed switch back to the guides tab run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // back on the guides tab
        assertEquals(R.id.rb_home, activity.tabGroup.getCheckedRadioButtonId());

        // An empty gamedisplay hides the button.
        assertEquals(View.GONE, openMain("").gcenterButton.getVisibility());
    }

    @Test
    public void backTwiceClosesTheApp() throws Exception {
        IntroMainActivity activity = openMain("0");
        // The first back press only shows the warning toast.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次后退键退出程序", ShadowToast.getTextOfLatestToast());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent started;
        // Other services may have been started earlier, so the loop skips them until it finds
        // close_app; if none is found, started is null and the assertion below fails.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && !"close_app".equals(started.getAction()));
        assertEquals("close_app", started.getAction());
    }
}
