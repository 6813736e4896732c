/*
 * Tests MainActivity and its tab fragments against StandIn: home content loading, tab and menu
 * navigation, item and banner taps, the Mine tab's account figures after a login, the exit dialog,
 * and two RxJava timing cases. Most tests share one lazily built activity through page(), which
 * waits for the view pager and returns the view of the first attached fragment of a given type.
 * next() pops the next started activity's class name. StandIn.start runs before every test.
 */
package com.dordavex.gamebox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.StandIn;
import com.dordavex.gamebox.account.HomeFragment;
import com.dordavex.gamebox.account.MineFragment;
import com.dordavex.gamebox.api.AccountApi;
import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.view.AutoScrollViewPager;
import com.dordavex.gamebox.view.ExitDialog;
import com.dordavex.gameinfo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.observers.TestSubscriber;
import rx.plugins.RxJavaHooks;
import rx.plugins.RxJavaPlugins;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;
import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Built only by page(), so tests that build their own controller never create this one as
     * well.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        StandIn.start();
    }

    private View page(Class<? extends Fragment> type) throws Exception {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        // viewPager stays null until the pages are built, so the fragment search would find
        // nothing before that; an activity built earlier in the same test is reused.
        StandIn.idleUntil(() -> main.viewPager != null);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Fails the test instead of returning null when no attached fragment has the type.
        throw new AssertionError(type + " not shown");
    }

    private String next() {
        // getNextStartedActivity consumes the intent, so repeated calls check successive starts in
        // order.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeTabIsFilledFromTheStandInAndEachTabSwitchesItsPage() throws Exception {
        View home = page(HomeFragment.class);
        AdapterView news = (AdapterView) home.findViewById(R.id.lv_news);
        AdapterView newGames = (AdapterView) home.findViewById(R.id.gv_new_game);
        StandIn.idleUntil(() -> news.getCount() > 0 && newGames.getCount() > 0);
        assertEquals(0, main.viewPager.getCurrentItem());

        // Clicking these four tabs in order moves the pager to 1, 2, 3 and back to 0, which (i +
        // 1) % 4 expresses: i = 3 gives 4 % 4 = 0.
        int[] tabs = {R.id.main_fenlie_ly, R.id.main_paihan_ly, R.id.main_wode_ly, R.id.main_home_ly};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertEquals((i + 1) % 4, main.viewPager.getCurrentItem());
        }
        // This tab starts HottestActivity instead of switching the pager.
        main.findViewById(R.id.main_zuire_ly).performClick();
        assertEquals(HottestActivity.class.getName(), next());
        shadowOf(main).clickMenuItem(R.id.menu_main_search);
        assertEquals(SearchActivity.class.getName(), next());
        shadowOf(main).clickMenuItem(R.id.menu_main_dl_manage);
        assertEquals(DlManageActivity.class.getName(), next());
    }

    @Test
    public void aNewGameRowReusedForAGameWithoutADownloadShowsNoProgress() throws Exception {
        AdapterView newGames = (AdapterView) page(HomeFragment.class).findViewById(R.id.gv_new_game);
        StandIn.idleUntil(() -> newGames.getCount() > 1);
        ((GameInfo) newGames.getItemAtPosition(0)).state = -1;
        ((GameInfo) newGames.getItemAtPosition(1)).downloadUrl = "";
        // Row 0 gets state -1 and shows the percent text; row 1, with an empty downloadUrl, is
        // then bound into that same row as convertView and must hide it, so a visibility left over
        // from reuse fails here.
        View row = newGames.getAdapter().getView(0, null, newGames);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_pertent).getVisibility());
        newGames.getAdapter().getView(1, row, newGames);
        assertEquals(View.GONE, row.findViewById(R.id.tv_pertent).getVisibility());
    }

    @Test
    public void theWelcomeAdRequestEndsWhenTheServerFails() {
        // The backend answers this path with a failure body; the request must end in onError
        // rather than hang, and awaitTerminalEvent bounds the wait to ten seconds.
        BackendServer.fail("/Box/Accounts/GetOpenImage", "{\"Result\":false,\"Msg\":\"维护中\"}");
        TestSubscriber<Object> ad = new TestSubscriber<>();
        Observable.create(new OpenImageRequest()).subscribeOn(Schedulers.io()).subscribe(ad);
        ad.awaitTerminalEvent(10, TimeUnit.SECONDS);
        ad.assertError(Throwable.class);
    }

    @Test
    public void aHomeReplyAfterLeavingFailsNothing() throws Exception {
        // The finally block resets RxJavaHooks and RxJavaPlugins so the replaced io scheduler and
        // anything StandIn.rxErrors registered do not leak into later tests.
        final List<Throwable> errors = StandIn.rxErrors();
        TestScheduler io = new TestScheduler();
        // All io work now runs only on triggerActions, so the test decides when each backend reply
        // arrives relative to the activity's lifetime.
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            // the start-up reply builds the pages, whose home request then waits
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(controller.get().viewPager);
            controller.destroy();
            // Actions already queued on the test scheduler stay there; the reset affects only new
            // subscriptions, so the second trigger still delivers the waiting home reply.
            RxJavaHooks.reset();
            // the home reply arrives after the screen is gone
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
            // A download-state broadcast after destroy must also cause no error in anything still
            // registered.
            MyApplication.getInstance().sendLocalBroadcast(new Intent("dl_state").putExtra("game_id", 1).putExtra("code", 2));
            shadowOf(Looper.getMainLooper()).idle();
            // Comparing the list's text with "[]" prints any collected errors in the failure
            // message.
            assertEquals("[]", errors.toString());
        } finally {
            RxJavaHooks.reset();
            RxJavaPlugins.getInstance().reset();
        }
    }

    @Test
    public void aHomeItemOpensItsScreen() throws Exception {
        AdapterView newGames = (AdapterView) page(HomeFragment.class).findViewById(R.id.gv_new_game);
        StandIn.idleUntil(() -> newGames.getCount() > 0);
        newGames.performItemClick(newGames.getChildAt(0), 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GameZoneActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getIntExtra("game_id", 0) > 0);
    }

    @Test
    public void aBannerTapOpensTheGameItShows() throws Exception {
        ViewGroup banner = (ViewGroup) page(HomeFragment.class).findViewById(R.id.banner);
        AutoScrollViewPager pager = null;
        // Scans the banner's children until it reaches the first AutoScrollViewPager.
        for (int i = 0; pager == null; i++) {
            if (banner.getChildAt(i) instanceof AutoScrollViewPager) {
                pager = (AutoScrollViewPager) banner.getChildAt(i);
            }
        }
        // Copied to an effectively final local so the lambda below can capture it.
        AutoScrollViewPager slides = pager;
        StandIn.idleUntil(() -> slides.getCount() > 1);
        // Slide 1 is expected to open the zone of game 3.
        slides.setCurrentItem(1);
        slides.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GameZoneActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("game_id", 0));
    }

    @Test
    public void mineTabShowsTheUserAndBalancesAfterAutoLogin() throws Exception {
        // The login completes, blocking on its single reply, before the activity is built, so the
        // Mine tab starts with the account known.
        AccountApi.logIn("tester", "123456", null).toBlocking().single();
        View mine = page(MineFragment.class);
        TextView name = (TextView) mine.findViewById(R.id.tv_name);
        TextView coins = (TextView) mine.findViewById(R.id.tv_coin);
        // Waits on the coin text only; the name, gold and point fields are then read once.
        StandIn.idleUntil(() -> "100".equals(coins.getText().toString()));
        assertEquals("测试玩家", name.getText().toString());
        assertEquals("tester", MyApplication.getInstance().getUserInfo().username);
        assertEquals("20", ((TextView) mine.findViewById(R.id.tv_gold)).getText().toString());
        assertEquals("510", ((TextView) mine.findViewById(R.id.tv_point)).getText().toString());
    }

    @Test
    public void mineTabShowsTheUserNameWhenNoNicknameIsSet() throws Exception {
        AccountApi.logIn("newbie", "abc123", null).toBlocking().single();
        TextView name = (TextView) page(MineFragment.class).findViewById(R.id.tv_name);
        // The newbie account has no nickname, so the name field must fall back to the user name.
        StandIn.idleUntil(() -> "newbie".equals(name.getText().toString()));
    }

    @Test
    public void backShowsTheExitDialog() throws Exception {
        page(HomeFragment.class);
        // The first back press shows the ExitDialog; the second only closes it and leaves the
        // activity running.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog && dialog.isShowing());
        main.onBackPressed();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }
}
