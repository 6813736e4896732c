/*
 * Exercises PayActivity after a login: loaded amount and method options, the account mismatch
 * hint, web methods opening YeepayWebActivity with a pay URL, and failure results shown as toasts.
 * setUp waits until four amounts are in the grid. pickMethod opens the method dialog and clicks
 * the entry whose name matches. payPage chains a pick with the pay button and returns the intent
 * it started.
 */
package com.dordavex.gamebox.activity;

import static com.dordavex.gamebox.activity.ShopTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.dordavex.gamebox.StandIn;
import com.dordavex.gameinfo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private PayActivity pay;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        logIn("tester", "123456");
        pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        // Tests read amountGrid and its check icons at once, so setup waits for all four options.
        StandIn.idleUntil(() -> pay.amountGrid.getCount() == 4);
    }

    private void pickMethod(String name) {
        pay.findViewById(R.id.ll_paymethod).performClick();
        // The dialog's rows are matched by index against pay.paymentNames, so both must list the
        // methods in the same order.
        ListView methods = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_payv);
        for (int i = 0; i < methods.getCount(); i++) {
            if (pay.paymentNames.get(i).equals(name)) {
                // A name absent from the list clicks nothing, and the assertion after the loop
                // fails.
                methods.performItemClick(null, i, 0);
            }
        }
        assertEquals(name, pay.selectedPaymentView.getText().toString());
    }

    /** Pays with the method and returns the pay page it opens. */
    private Intent payPage(String method) throws Exception {
        pickMethod(method);
        pay.findViewById(R.id.btn_pay).performClick();
        StandIn.idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent page = shadowOf(pay).getNextStartedActivity();
        assertEquals(YeepayWebActivity.class.getName(), page.getComponent().getClassName());
        // Only the start of the URL is checked, so the rest may differ per order.
        assertTrue(page.getStringExtra("url").startsWith("http://api.sdk.example/pay/SI"));
        return page;
    }

    @Test
    public void optionsLoadAndAnAmountAndAMethodCanBePicked() {
        assertEquals("100", pay.amountView.getText().toString());
        // Position 2 is checked by default with amount 100; clicking position 3 moves the check to
        // 3, sets the amount to 500 and clears position 2's icon to 0.
        assertEquals(R.mipmap.pay_checked, pay.checkedIcons.get(2));
        assertEquals("支付宝", pay.selectedPaymentView.getText().toString());
        assertEquals("*兑换比例：1元=10平台币", pay.rateView.getText().toString());

        pay.amountGrid.performItemClick(null, 3, 0);
        assertEquals("500", pay.amountView.getText().toString());
        assertEquals(0, pay.checkedIcons.get(2));
        assertEquals(R.mipmap.pay_checked, pay.checkedIcons.get(3));
        pickMethod("微信支付");
        assertEquals("WeChatPay", pay.selectedPaymentCode);
    }

    @Test
    public void differentAccountFieldsShowTheMismatchHint() {
        // The mismatch hint appears as soon as the confirm field differs, the pay click is refused
        // with a toast, and matching the password field hides the hint again.
        pay.confirmPasswordEdit.setText("someone");
        assertEquals(View.VISIBLE, pay.passwordErrorView.getVisibility());
        pay.findViewById(R.id.btn_pay).performClick();
        assertEquals("请确认充值账号", StandIn.toastText());
        pay.passwordEdit.setText("someone");
        assertEquals(View.GONE, pay.passwordErrorView.getVisibility());
    }

    @Test
    public void webMethodsOpenTheStandInsPayPage() throws Exception {
        // Each call consumes its started intent, so the three methods are checked as three
        // separate starts.
        payPage("微信支付");
        payPage("充值卡");
        Intent page = payPage("支付宝网页");
        YeepayWebActivity web = Robolectric.buildActivity(YeepayWebActivity.class, page).setup().get();
        assertEquals(page.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        // Closing the page reports result code 1000 with a message telling the user to check the
        // order record.
        web.onBackPressed();
        assertEquals(1000, shadowOf(web).getResultCode());
        assertEquals("支付页面关闭，支付结果请查看订单记录!", shadowOf(web).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void webAlipayServerFailureShowsAMessage() throws Exception {
        BackendServer.fail("/Box/Payment/AlipayQuickWap", "{\"Result\":false,\"Msg\":\"维护中\"}");
        pickMethod("支付宝网页");
        pay.findViewById(R.id.btn_pay).performClick();
        // The toast carries the HTTP status line of the 503 failure, and no pay page may be
        // started.
        StandIn.idleUntil(() -> "status code: 503, reason phrase: Service Unavailable".equals(StandIn.toastText()));
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void alipayReportsNotPaid() throws Exception {
        pickMethod("支付宝");
        pay.findViewById(R.id.btn_pay).performClick();
        // The non-web Alipay path ends in a failure toast.
        StandIn.idleUntil(() -> "支付失败".equals(StandIn.toastText()));
    }
}
