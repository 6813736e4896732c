/*
 * Tests ShopActivity and ShopDetailActivity against StandIn: banners, timed and regular goods, VIP
 * goods for logged-in and logged-out users, the countdown, reload after close and page reset.
 * Buying is tested with enough points, without enough points and when logged out. logIn, started
 * and startedClass are static so other tests can use them; PayTest imports logIn. points reads the
 * balance through AccountRecentOnSubscribe, and detail opens a goods page and waits until its name
 * shows.
 */
package com.dordavex.gamebox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.StandIn;
import com.dordavex.gamebox.account.NotVipFragment;
import com.dordavex.gamebox.api.AccountApi;
import com.dordavex.gamebox.data.AccountCounts;
import com.dordavex.gamebox.data.UserInfo;
import com.dordavex.gameinfo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import rx.Observable;
import rx.plugins.RxJavaPlugins;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    static void logIn(String name, String password) {
        // Blocks on the login reply and stores the user on MyApplication, so screens built
        // afterwards see a logged-in user; the third argument passes the name again.
        MyApplication.getInstance().setUserInfo((UserInfo) AccountApi.logIn(name, password, name).toBlocking().single());
    }

    static Class started(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        return startedClass(activity);
    }

    /**
     * Turns the next started intent into a Class so tests compare with class literals; a class
     * name that cannot be loaded fails as an AssertionError.
     */
    static Class startedClass(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static int points() {
        // Subscribed on io and blocked on, so the balance comes from the backend rather than from
        // any screen.
        return ((AccountCounts) Observable.create(new AccountRecentOnSubscribe()).subscribeOn(Schedulers.io())
                .toBlocking().single()).point;
    }

    private static ShopDetailActivity detail(String goodsId) throws Exception {
        // The goods id travels as a string extra under game_id, and istime "0" opens a regular
        // item; the shop sends "1" for timed items.
        Intent intent = new Intent().putExtra("game_id", goodsId).putExtra("istime", "0");
        final ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        StandIn.idleUntil(() -> detail.nameText.length() > 0);
        return detail;
    }

    @Test
    public void shopShowsBannersAndGoodsAndStartsItsScreens() throws Exception {
        final ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        final GridView timed = (GridView) shop.findViewById(R.id.fragment_shoptimer).findViewById(R.id.gv_point);
        final GridView goods = (GridView) shop.findViewById(R.id.fragment_shoppoint).findViewById(R.id.gv_point);
        // All three sources must be filled before any row is read.
        StandIn.idleUntil(() -> shop.banners.size() == 2 && timed.getCount() == 2 && goods.getCount() > 0);
        assertEquals("10元话费", ((TextView) goods.getAdapter().getView(0, null, goods).findViewById(R.id.tv_title)).getText());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.ll_novip).getVisibility());
        assertEquals("距离结束还有 :", ((TextView) shop.findViewById(R.id.timetext_tv)).getText().toString());
        timed.performItemClick(null, 0, 0);
        // A timed item starts its detail with istime "1".
        assertEquals("1", shadowOf(shop).getNextStartedActivity().getStringExtra("istime"));

        goods.performItemClick(null, 0, 0);
        Intent intent = shadowOf(shop).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("game_id"));

        // The banner pager is the banner's first child; slide 0 opens game zone 3, slide 1 opens a
        // view intent on its image address.
        ViewPager pager = (ViewPager) ((ViewGroup) shop.findViewById(R.id.banner)).getChildAt(0);
        pager.performClick();
        intent = shadowOf(shop).getNextStartedActivity();
        assertEquals(GameZoneActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("game_id", 0));
        pager.setCurrentItem(1);
        pager.performClick();
        intent = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://api.sdk.example/files/banner.png", intent.getDataString());

        assertEquals(LoginActivity.class, started(shop, R.id.btn_login));
        assertEquals(CountActivity.class, started(shop, R.id.btn_count));
        assertEquals(ShopGiftActivity.class, started(shop, R.id.btn_gift));
        // Once giftis is "1" in the preferences, the gift button shows the already-claimed toast
        // instead of starting a screen.
        shop.preferences.edit().putString("giftis", "1").commit();
        shop.findViewById(R.id.btn_gift).performClick();
        assertEquals("你已领取过,请明天再来", StandIn.toastText());

        logIn("tester", "123456");
        // The login_success broadcast must make the shop hide its login button.
        MyApplication.getInstance().sendLocalBroadcast(new Intent("login_success"));
        StandIn.idleUntil(() -> shop.findViewById(R.id.btn_login).getVisibility() == View.GONE);
    }

    @Test
    public void timedSaleCountdownStopsAtZero() throws Exception {
        final ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        final GridView timed = (GridView) shop.findViewById(R.id.fragment_shoptimer).findViewById(R.id.gv_point);
        StandIn.idleUntil(() -> timed.getCount() == 2);
        // the stand-in's sale ends within three hours
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(4));
        assertEquals("0", ((TextView) shop.findViewById(R.id.hour_tv)).getText().toString());
        assertEquals("0", ((TextView) shop.findViewById(R.id.min_tv)).getText().toString());
    }

    @Test
    public void aClosedShopNoLongerReloadsItsTimedSale() throws Exception {
        ActivityController<ShopActivity> controller = Robolectric.buildActivity(ShopActivity.class).setup();
        final GridView timed = (GridView) controller.get().findViewById(R.id.fragment_shoptimer).findViewById(R.id.gv_point);
        StandIn.idleUntil(() -> timed.getCount() == 2);
        TextView hours = (TextView) controller.get().findViewById(R.id.hour_tv);
        controller.destroy();
        // Marker text: a timed-sale reload after destroy would overwrite it. The loop then idles
        // the main looper for about two seconds of real time so a late background reply can
        // arrive.
        hours.setText("x");
        MyApplication.getInstance().sendLocalBroadcast(new Intent("refresh_data"));
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("x", hours.getText().toString());
    }

    @Test
    public void loggedOutShopListsTheVipGoodsWithoutFailing() throws Exception {
        // The errors list must stay empty while logged out; the finally block resets RxJavaPlugins
        // for later tests.
        final List<Throwable> errors = StandIn.rxErrors();
        try {
            ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
            final GridView vip = (GridView) shop.findViewById(R.id.fragment_shopnotvip).findViewById(R.id.gv_point);
            StandIn.idleUntil(() -> vip.getCount() == 2);
            assertEquals(View.VISIBLE, shop.findViewById(R.id.ll_novip).getVisibility());
            assertEquals("[]", errors.toString());
        } finally {
            RxJavaPlugins.getInstance().reset();
        }
    }

    @Test
    public void aVipSeesTheVipGoods() throws Exception {
        logIn("tester", "123456");
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        final GridView vip = (GridView) shop.findViewById(R.id.fragment_shopnotvip).findViewById(R.id.gv_point);
        StandIn.idleUntil(() -> vip.getCount() == 2);
        assertEquals(View.GONE, shop.findViewById(R.id.ll_novip).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.btn_login).getVisibility());
    }

    @Test
    public void aReopenedVipListPagesFromPageOneAgain() throws Exception {
        logIn("tester", "123456");
        ActivityController<ShopActivity> first = Robolectric.buildActivity(ShopActivity.class).setup();
        final GridView vip = (GridView) first.get().findViewById(R.id.fragment_shopnotvip).findViewById(R.id.gv_point);
        StandIn.idleUntil(() -> vip.getCount() == 2);
        // Next loads page 2, which is empty and clears the static NotVipFragment.hasNextPage;
        // being static, the flag survives destroy, so the new shop must page from one again or its
        // next click shows the last-page toast.
        first.get().findViewById(R.id.fragment_shopnotvip).findViewById(R.id.nextbt).performClick();
        // page 2 of the two VIP goods is empty
        StandIn.idleUntil(() -> !NotVipFragment.hasNextPage);
        first.destroy();

        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        final GridView again = (GridView) shop.findViewById(R.id.fragment_shopnotvip).findViewById(R.id.gv_point);
        StandIn.idleUntil(() -> again.getCount() == 2);
        shop.findViewById(R.id.fragment_shopnotvip).findViewById(R.id.nextbt).performClick();
        assertNotEquals("已经是最后一页", StandIn.toastText());
    }

    @Test
    public void buyingWithEnoughPointsLowersTheBalanceAndCloses() throws Exception {
        logIn("tester", "123456");
        // Goods 5 costs 50 points, so the balance must drop by exactly 50 after the purchase.
        int before = points();
        final ShopDetailActivity detail = detail("5");
        detail.findViewById(R.id.btn_buy).performClick();
        // The detail screen finishing marks the purchase as done.
        StandIn.idleUntil(detail::isFinishing);
        assertEquals(before - 50, points());
    }

    @Test
    public void buyingWithoutEnoughPointsShowsTheMessage() throws Exception {
        // The newbie account lacks the points for goods 1, so the screen must stay open with the
        // shortage toast.
        logIn("newbie", "abc123");
        ShopDetailActivity detail = detail("1");
        detail.findViewById(R.id.btn_buy).performClick();
        StandIn.idleUntil(() -> "积分不足".equals(StandIn.toastText()));
        assertTrue(!detail.isFinishing());
    }

    @Test
    public void buyingLoggedOutOpensLogin() throws Exception {
        // With no login in this test, the buy button starts LoginActivity instead of buying.
        assertEquals(LoginActivity.class, started(detail("5"), R.id.btn_buy));
    }
}
