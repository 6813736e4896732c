/*
 * Checks where the earn-points, home and mine screens send each tapped row, both before and after
 * logging in. It also covers the task dots, the version-check row and the VIP pages.
 * ShopTest.started is compared with the activity class each row should open, and ShopTest.logIn
 * changes that answer for rows that need an account. StandIn.start runs before each test.
 */
package com.dordavex.gamebox.activity;

import static com.dordavex.gamebox.activity.ShopTest.logIn;
import static com.dordavex.gamebox.activity.ShopTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.dordavex.gamebox.account.HomeFragment;
import com.dordavex.gamebox.account.MineFragment;

import com.dordavex.gamebox.StandIn;
import com.dordavex.gameinfo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EarnPointTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    /**
     * Builds a new EarnPointActivity through setup, so each call picks up the current login and
     * stored account values.
     */
    private static EarnPointActivity earnPoint() {
        return Robolectric.buildActivity(EarnPointActivity.class).setup().get();
    }

    @Test
    public void rowsOpenTheirTargetsAndLoginFirst() {
        EarnPointActivity earn = earnPoint();
        // Logged out, the rows that need an account open LoginActivity instead of their own
        // target.
        assertEquals(ShopActivity.class, started(earn, R.id.ll_everybox));
        assertEquals(LoginActivity.class, started(earn, R.id.ll_charg));
        assertEquals(LoginActivity.class, started(earn, R.id.ll_blindphone));
        assertEquals(LoginActivity.class, started(earn, R.id.ll_comfirmdata));
        logIn("tester", "123456");
        // After logIn the same rows lead to PayActivity and AccountManageActivity.
        assertEquals(PayActivity.class, started(earn, R.id.ll_charg));
        assertEquals(AccountManageActivity.class, started(earn, R.id.ll_blindphone));
        assertEquals(AccountManageActivity.class, started(earn, R.id.ll_comfirmdata));
        // The game-download row opens MainActivity with the select_home action rather than a
        // screen of its own, so the intent is read whole to check both.
        earn.findViewById(R.id.ll_gamedown).performClick();
        Intent home = shadowOf(earn).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("select_home", home.getAction());
    }

    @Test
    public void homeAndMineTabsOpenShopPointsVipAndPayLoginFirst() {
        // A bare AppCompatActivity hosts both fragments so their rows can be clicked without
        // MainActivity; commitNow makes their views exist before the clicks.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment())
                .add(android.R.id.content, new MineFragment()).commitNow();
        assertEquals(ShopActivity.class, started(host, R.id.ll_homeshop));
        assertEquals(ShopActivity.class, started(host, R.id.ll_shop));
        assertEquals(EarnPointActivity.class, started(host, R.id.ll_homepoint));
        assertEquals(LoginActivity.class, started(host, R.id.ll_homeexchange));
        assertEquals(LoginActivity.class, started(host, R.id.ll_pay));
        assertEquals(LoginActivity.class, started(host, R.id.ll_homevip));
        // Logging in turns the exchange, pay and VIP rows from the login screen into their real
        // targets.
        logIn("tester", "123456");
        assertEquals(PayActivity.class, started(host, R.id.ll_homeexchange));
        assertEquals(PayActivity.class, started(host, R.id.ll_pay));
        assertEquals(VipPreActivity.class, started(host, R.id.ll_homevip));
        assertEquals(VipPreActivity.class, started(host, R.id.ll_Vip));
    }

    @Test
    public void dotsMarkOpenTasks() {
        // The account values are written before the screen is built because the dots are set
        // during setup; with bundMobile "0" and securitynum "100", the every-day and phone-binding
        // rows get the dot and the confirm-data row gets no background.
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("bundMobile", "0").putString("securitynum", "100").commit();
        EarnPointActivity earn = earnPoint();
        assertEquals(R.mipmap.dot, shadowOf(earn.findViewById(R.id.every_iv).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.dot, shadowOf(earn.findViewById(R.id.blind_moblie).getBackground()).getCreatedFromResId());
        assertNull(earn.findViewById(R.id.confirmdata_iv).getBackground());
    }

    @Test
    public void updateRowChecksTheVersion() throws Exception {
        earnPoint().findViewById(R.id.ll_update).performClick();
        // The version check answers asynchronously; the test passes once the up-to-date toast
        // appears.
        StandIn.idleUntil(() -> "当前已经是最新版本".equals(StandIn.toastText()));
    }

    @Test
    public void vipPagesShowTheirContentAndLeadToEarnPoint() throws Exception {
        VipPreActivity vip = Robolectric.buildActivity(VipPreActivity.class).setup().get();
        final WebView web = (WebView) vip.findViewById(R.id.webview);
        // The page's HTML arrives later through loadDataWithBaseURL, so the test waits until some
        // data has been loaded.
        StandIn.idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("VIP0 特权"));
        // The WebViewClient intercepts a link to the earn URL and opens EarnPointActivity instead
        // of loading it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.test.com/earn");
        assertEquals(EarnPointActivity.class, ShopTest.startedClass(vip));

        VipActivity page = Robolectric.buildActivity(VipActivity.class).setup().get();
        assertEquals(EarnPointActivity.class, started(page, R.id.btn_earnpoint));
    }
}
