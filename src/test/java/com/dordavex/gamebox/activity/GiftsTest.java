/*
 * Runs the gift centre, code box, game gift tab, daily box and records screens with a logged-in or
 * logged-out user. It checks what each list shows and what claiming, copying and paging do. list
 * finds a shown fragment of the given class and returns its lv. rows leaves out footers, so
 * row(list, rows(list)) is the footer, and footer reads its status text. Loading is asynchronous,
 * so every check waits with StandIn.idleUntil, and BackendServer.fail gives one path an error body
 * before a screen loads it.
 */
package com.dordavex.gamebox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.StandIn;
import com.dordavex.gamebox.account.PayLogFragment;
import com.dordavex.gamebox.account.GameGiftFragment;
import com.dordavex.gamebox.account.GiftListFragment;
import com.dordavex.gamebox.account.GiftSendFragment;
import com.dordavex.gamebox.account.ExchangeLogFragment;
import com.dordavex.gamebox.data.LotteryInfo;
import com.dordavex.gamebox.data.UserInfo;
import com.dordavex.gamebox.database.GiftDao;
import com.dordavex.gamebox.view.GiftCodeDialog;
import com.dordavex.gameinfo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import rx.Observable;
import rx.schedulers.Schedulers;
import standin.BackendServer;

/** The gift and record jobs through their screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GiftsTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    private static void logIn(String name) {
        UserInfo user = new UserInfo();
        // The chained assignment gives uid and username the same name.
        user.uid = user.username = name;
        MyApplication.getInstance().setUserInfo(user);
    }

    /**
     * Searches the fragments attached to the support fragment manager, and fails the test with an
     * AssertionError instead of returning null when none has the type.
     */
    private static ListView list(AppCompatActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (ListView) f.getView().findViewById(R.id.lv);
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * getCount includes footer views, so they are subtracted; with 20 gifts and one footer,
     * getCount is 21 and rows is 20.
     */
    private static int rows(ListView list) {
        return list.getCount() - list.getFooterViewsCount();
    }

    /**
     * Builds a fresh view from the ListView's adapter, which also covers the footer positions at
     * the end, so the view reflects current data.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Position rows(list) is the first footer; its child at index 1 is the TextView holding the
     * status text, such as 暂无数据.
     */
    private static TextView footer(ListView list) {
        return (TextView) ((ViewGroup) row(list, rows(list))).getChildAt(1);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String clipboard() {
        return ((ClipboardManager) MyApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    /**
     * Each call builds a new BoxNumberActivity and waits for its gift list to fill, so a call
     * after switching users shows that user's screen.
     */
    private static ListView giftCentre() throws Exception {
        final ListView gifts = list(Robolectric.buildActivity(BoxNumberActivity.class).setup().get(), GiftSendFragment.class);
        StandIn.idleUntil(() -> rows(gifts) > 0);
        return gifts;
    }

    @Test
    public void claimShowsTheCodeAndTheLastCodeGoesOnce() throws Exception {
        logIn("tester");
        ListView gifts = giftCentre();
        // Gift 2 has one code.
        row(gifts, 1).findViewById(R.id.tv_get).performClick();
        // The code arrives asynchronously in a GiftCodeDialog.
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof GiftCodeDialog);
        assertEquals("LCVIP-A1B2", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_code));
        // The claimed row's button reads 已领取 and is disabled.
        assertEquals("已领取", text(row(gifts, 1), R.id.tv_get));
        assertFalse(row(gifts, 1).findViewById(R.id.tv_get).isEnabled());
        LotteryInfo stored = new LotteryInfo();
        stored.id = 2;
        // markReceivedGifts marks the passed gifts that have been claimed, so a LotteryInfo
        // holding only id 2 comes back with ready true.
        GiftDao.markReceivedGifts(new ArrayList<>(Collections.singletonList(stored)));
        assertTrue(stored.ready);

        // A second user claiming the same gift gets the all-claimed toast, since its one code is
        // gone.
        logIn("newbie");
        ListView again = giftCentre();
        row(again, 1).findViewById(R.id.tv_get).performClick();
        StandIn.idleUntil(() -> "礼包已领完".equals(StandIn.toastText()));
    }

    @Test
    public void aClaimAnsweredAfterTheScreenIsClosedShowsNoDialog() throws Exception {
        logIn("tester");
        ActivityController<BoxNumberActivity> screen = Robolectric.buildActivity(BoxNumberActivity.class).setup();
        ListView gifts = list(screen.get(), GiftSendFragment.class);
        StandIn.idleUntil(() -> rows(gifts) > 0);
        row(gifts, 1).findViewById(R.id.tv_get).performClick();
        // The screen is torn down right after the click, before the claim's reply is handled.
        screen.pause().stop().destroy();
        // The main looper is idled again and again for two seconds of wall time, sleeping 10 ms
        // between passes, which gives a late reply time to post its callback; no GiftCodeDialog
        // may appear.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(ShadowDialog.getLatestDialog() instanceof GiftCodeDialog);
    }

    @Test
    public void codeBoxListsAClaimedCodeAndCopiesIt() throws Exception {
        logIn("tester");
        BoxNumberActivity activity = Robolectric.buildActivity(BoxNumberActivity.class).setup().get();
        final ListView gifts = list(activity, GiftSendFragment.class), box = list(activity, GiftListFragment.class);
        // Waits for both the loaded gifts and a still-empty code box, so the later count of one
        // row comes from this claim.
        StandIn.idleUntil(() -> rows(gifts) > 0 && "暂无数据".equals(footer(box).getText().toString()));
        row(gifts, 0).findViewById(R.id.tv_get).performClick();
        // The claim's get_gift broadcast reloads the code box.
        StandIn.idleUntil(() -> rows(box) == 1);
        View code = row(box, 0);
        // The row shows the code with the 激活码： prefix, but copying puts only the bare code on the
        // clipboard.
        assertEquals("激活码：LCCS-8F2K-01", text(code, R.id.tv_code));
        code.findViewById(R.id.tv_copy).performClick();
        assertEquals("LCCS-8F2K-01", clipboard());
    }

    @Test
    public void giftCentrePagesAndClaimingLoggedOutOpensLogin() throws Exception {
        MyApplication.getInstance().setUserInfo(null);
        BoxNumberActivity activity = Robolectric.buildActivity(BoxNumberActivity.class).setup().get();
        final ListView gifts = list(activity, GiftSendFragment.class);
        // Logged out, the first page has 20 gifts; clicking row 20, the footer, loads the next
        // page and brings the total to 22.
        StandIn.idleUntil(() -> rows(gifts) == 20);
        row(gifts, 20).performClick();
        StandIn.idleUntil(() -> rows(gifts) == 22);
        // Logged out, the code box stays empty.
        assertEquals("暂无数据", footer(list(activity, GiftListFragment.class)).getText().toString());

        row(gifts, 0).findViewById(R.id.tv_get).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void giftCentreShowsAFailedLoadWhenTheServerSendsAnErrorPage() throws Exception {
        // Set before the screen is built, so the first load of the gift path fails and the footer
        // offers a retry.
        BackendServer.fail("/Box/Game/Gift", "<html>Service Unavailable</html>");
        final ListView gifts = list(Robolectric.buildActivity(BoxNumberActivity.class).setup().get(), GiftSendFragment.class);
        StandIn.idleUntil(() -> "加载失败，点击重试".equals(footer(gifts).getText().toString()));
    }

    @Test
    public void gameZoneGiftTabListsThatGamesGifts() throws Exception {
        GameZoneActivity zone = Robolectric.buildActivity(GameZoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameZoneActivity.class).putExtra("game_id", 1)).setup().get();
        final ListView gifts = list(zone, GameGiftFragment.class);
        // Game 1 has two gifts, and the VIP gift is the second.
        StandIn.idleUntil(() -> rows(gifts) == 2);
        assertEquals("龙城传说VIP礼包", text(row(gifts, 1), R.id.tv_name));
    }

    @Test
    public void dailyBoxOpensOnceADay() throws Exception {
        logIn("tester");
        ShopGiftActivity box = Robolectric.buildActivity(ShopGiftActivity.class).setup().get();
        // Opening the box hands over to GiftOpenActivity and finishes ShopGiftActivity.
        box.findViewById(R.id.btn_open).performClick();
        assertEquals(GiftOpenActivity.class.getName(), shadowOf(box).getNextStartedActivity().getComponent().getClassName());
        assertTrue(box.isFinishing());

        final GiftOpenActivity open = Robolectric.buildActivity(GiftOpenActivity.class).setup().get();
        // The points added are shown as digits followed by 积分; the exact number is not checked.
        StandIn.idleUntil(() -> text(open.getWindow().getDecorView(), R.id.addpoint_tv).matches("\\d+积分"));
        open.findViewById(R.id.btn_confirm).performClick();
        assertTrue(open.isFinishing());

        // A second open on the same day shows the once-a-day toast and leaves the points text
        // empty.
        final GiftOpenActivity again = Robolectric.buildActivity(GiftOpenActivity.class).setup().get();
        StandIn.idleUntil(() -> "您今天已打开过每日礼盒，请明天再来".equals(StandIn.toastText()));
        assertEquals("", text(again.getWindow().getDecorView(), R.id.addpoint_tv));
    }

    @Test
    public void recordsListAnEarlierExchangeAndCopyItsCode() throws Exception {
        logIn("tester");
        ShopDetailActivity.isLimit = "0";
        // Makes exchange 3 on an IO thread and blocks until its first item, so the record exists
        // before CountActivity loads the log.
        Observable.create(new ExchangeOnSubscribe(3)).subscribeOn(Schedulers.io()).toBlocking().first();

        CountActivity activity = Robolectric.buildActivity(CountActivity.class).setup().get();
        final ListView records = list(activity, ExchangeLogFragment.class);
        // getChildCount is awaited too because the test then works on the laid-out child view,
        // which expanding changes, not on a fresh adapter view.
        StandIn.idleUntil(() -> records.getCount() == 1 && records.getChildCount() == 1);
        assertEquals(0, list(activity, PayLogFragment.class).getCount());
        View record = records.getChildAt(0);
        assertEquals("龙城传说钻石x100", text(record, R.id.name_tv));
        records.performItemClick(record, 0, 0);
        // Clicking the item expands that row, revealing repoint_tv with 150 and the code with its
        // copy button.
        assertEquals(View.VISIBLE, record.findViewById(R.id.expandable).getVisibility());
        assertEquals("150", text(record, R.id.repoint_tv));
        record.findViewById(R.id.btn_copy).performClick();
        assertEquals(text(record, R.id.code_tv), clipboard());
        // The copied code is whatever code_tv shows; only its SI prefix is fixed.
        assertTrue(clipboard().startsWith("SI"));
    }

    @Test
    public void aFailedRecordsPageShowsTheFailureNotALoginPrompt() throws Exception {
        logIn("tester");
        // The records path answers with Result false; the screen must show a toast mentioning 503
        // rather than a login prompt.
        BackendServer.fail("/Box/Accounts/AccountLog", "{\"Result\":false,\"Msg\":\"服务维护中\"}");
        Robolectric.buildActivity(CountActivity.class).setup();
        StandIn.idleUntil(() -> StandIn.toastText() != null);
        assertTrue(StandIn.toastText(), StandIn.toastText().contains("503"));
    }
}
