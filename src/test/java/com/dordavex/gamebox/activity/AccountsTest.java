/*
 * Drives the account screens end to end against BackendServer: logging in, registering by name and
 * by phone code, finding and changing a password, binding a phone, the profile and nickname, the
 * guest binding page and logging out. setUp starts the server and records, in order, each local
 * broadcast of login_success, logout or refresh_data. The helpers open a screen through its full
 * setup, type by setting text directly and tap buttons. logIn returns right after the tap, while
 * loggedIn waits for the user to be set. smsCode waits until the server has recorded a code for a
 * number, which is the only way a test learns it.
 */
package com.dordavex.gamebox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.StandIn;
import com.dordavex.gamebox.database.AccountDao;
import com.dordavex.gamebox.database.DatabaseManager;
import com.dordavex.gamebox.support.PreferenceStore;
import com.dordavex.gameinfo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaPlugins;
import standin.BackendServer;

/** The account jobs through their screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * Filled by the receiver registered in setUp; tests poll it inside idleUntil rather than
     * reading it once.
     */
    private final List<String> broadcasts = new ArrayList<>();

    @Before
    public void setUp() {
        StandIn.start();
        IntentFilter filter = new IntentFilter("login_success");
        filter.addAction("logout");
        filter.addAction("refresh_data");
        LocalBroadcastManager.getInstance(MyApplication.getInstance()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, filter);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible, so its views exist
        // and are attached.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * setText runs the field's TextWatchers but sends no key events.
     */
    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static LoginActivity logIn(String name, String password) {
        LoginActivity login = open(LoginActivity.class, null);
        type(login.getWindow().getDecorView(), R.id.et_username, name);
        type(login.getWindow().getDecorView(), R.id.et_password, password);
        // The click only starts the request; its reply arrives later through the main looper.
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    private static void loggedIn(final String name, String password) throws Exception {
        // Clearing the user first keeps the wait below from passing on a user left by an earlier
        // login.
        MyApplication.getInstance().setUserInfo(null);
        logIn(name, password);
        StandIn.idleUntil(() -> MyApplication.getInstance().getUserInfo() != null);
        assertEquals(name, MyApplication.getInstance().getUserName());
    }

    private static String smsCode(final String mobile) throws Exception {
        // The code is sent by a background request, so the number may have no code recorded yet.
        StandIn.idleUntil(() -> BackendServer.smsCode(mobile) != null);
        return BackendServer.smsCode(mobile);
    }

    @Test
    public void logInSetsUserSendsLoginSuccessAndPrefillsNextTime() throws Exception {
        loggedIn("tester", "123456");
        StandIn.idleUntil(() -> broadcasts.contains("login_success"));
        // Expects the daily-login points toast that follows a successful login.
        assertEquals("每天登陆奖励积分10", StandIn.toastText());
        Cursor stored = DatabaseManager.getInstance().openDatabase()
                .rawQuery("SELECT password FROM account WHERE uid=?", new String[]{"tester"});
        stored.moveToFirst();
        // The password column holds something other than the typed password.
        assertNotEquals("123456", stored.getString(0));
        stored.close();
        // Each openDatabase here is matched by a closeDatabase.
        DatabaseManager.getInstance().closeDatabase();
        final LoginActivity again = open(LoginActivity.class, null);
        // A new login screen fills both fields from the stored account; the name is polled for,
        // since filling may come after setup.
        StandIn.idleUntil(() -> text(again, R.id.et_username).equals("tester"));
        assertEquals("123456", text(again, R.id.et_password));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        logIn("tester", "wrong");
        // The server's message for a wrong password becomes the toast text, and no user is set.
        StandIn.idleUntil(() -> "密码错误".equals(StandIn.toastText()));
        assertNull(MyApplication.getInstance().getUserInfo());
    }

    @Test
    public void wrongPasswordKeepsTheLoginScreenOpen() throws Exception {
        LoginActivity login = logIn("tester", "wrong");
        StandIn.idleUntil(() -> "密码错误".equals(StandIn.toastText()));
        // A refused login must not close the screen.
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyNameIsRefusedBeforeAnyRequest() {
        // A name of one space counts as empty, and the toast is checked without any idling, so the
        // refusal happens before any request.
        LoginActivity login = logIn(" ", "123456");
        assertEquals("请输入用户名", StandIn.toastText());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerByAccountLogsIn() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(R.id.tv_register).performClick();
        // The register screen is opened with the intent the login screen started, as the app would
        // open it.
        RegisterActivity register = open(RegisterActivity.class, shadowOf(login).getNextStartedActivity());
        // Fragment 0 holds the name-and-password form; fragment 1 holds the phone form used in
        // later tests.
        View page = register.getSupportFragmentManager().getFragments().get(0).getView();
        type(page, R.id.et_username, "player1");
        type(page, R.id.et_pwd, "pw1");
        type(page, R.id.et_againpwn, "pw1");
        page.findViewById(R.id.btn_regist).performClick();
        // Registration ends logged in under the new name, and the register screen closes.
        StandIn.idleUntil(() -> "player1".equals(MyApplication.getInstance().getUserName()));
        assertTrue(register.isFinishing());
    }

    @Test
    public void leavingBeforeTheAccountRegistrationReturnsFailsNothing() throws Exception {
        // Collects errors from here on; the finally block resets the plugins so the handler does
        // not carry over to other tests.
        final List<Throwable> errors = StandIn.rxErrors();
        try {
            ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
            View page = controller.get().getSupportFragmentManager().getFragments().get(0).getView();
            type(page, R.id.et_username, "player2");
            type(page, R.id.et_pwd, "pw2");
            type(page, R.id.et_againpwn, "pw2");
            page.findViewById(R.id.btn_regist).performClick();
            // The screen is destroyed while the registration reply is still pending.
            controller.destroy();
            // Idles for up to 300 passes of about 10 ms each, stopping at the first error so it
            // can be reported.
            for (int i = 0; i < 300 && errors.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // Comparing with "[]" puts any caught errors into the failure message.
            assertEquals("[]", errors.toString());
        } finally {
            RxJavaPlugins.getInstance().reset();
        }
    }

    @Test
    public void registerByPhoneCodeLogsIn() throws Exception {
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        Fragment fragment = controller.get().getSupportFragmentManager().getFragments().get(1);
        View page = fragment.getView();
        type(page, R.id.et_phone, "13900000009");
        page.findViewById(R.id.bt_code).performClick();
        // The code comes from BackendServer's record for the number, as a user would read it from
        // the SMS.
        type(page, R.id.et_code, smsCode("13900000009"));
        type(page, R.id.et_nickname, "小九");
        type(page, R.id.et_password, "pw9");
        page.findViewById(R.id.btn_regist).performClick();
        StandIn.idleUntil(() -> "13900000009".equals(MyApplication.getInstance().getUserName()));
        controller.destroy();
    }

    @Test
    public void phoneRegistrationShowsAFailedCodeRequestAndAFailedRegistration() throws Exception {
        // Both calls make BackendServer answer these paths with a failure carrying this body.
        BackendServer.fail("/Box/Accounts/GetCode", "{\"Result\":false,\"Msg\":\"服务维护中\"}");
        BackendServer.fail("/Box/Accounts/Register", "{\"Result\":false,\"Msg\":\"服务维护中\"}");
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        View page = controller.get().getSupportFragmentManager().getFragments().get(1).getView();
        type(page, R.id.et_phone, "13900000008");
        page.findViewById(R.id.bt_code).performClick();
        // One toast means only the code request has failed so far.
        StandIn.idleUntil(() -> ShadowToast.shownToastCount() == 1);
        // The toast names the HTTP status 503; the toast text doubles as the assertion's message.
        assertTrue(StandIn.toastText(), StandIn.toastText().contains("503"));
        type(page, R.id.et_code, "123456");
        type(page, R.id.et_nickname, "小八");
        type(page, R.id.et_password, "pw8");
        page.findViewById(R.id.btn_regist).performClick();
        // A second toast means the registration itself has failed.
        StandIn.idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(StandIn.toastText(), StandIn.toastText().contains("503"));
        controller.destroy();
    }

    @Test
    public void findPasswordThenLogInWithTheNewOne() throws Exception {
        final FindPasswordActivity find = open(FindPasswordActivity.class, null);
        type(find.getWindow().getDecorView(), R.id.et_username, "tester");
        type(find.getWindow().getDecorView(), R.id.et_phone, "13800000001");
        find.findViewById(R.id.btn_verify_code).performClick();
        // The verification code again comes from BackendServer's record for this number.
        type(find.getWindow().getDecorView(), R.id.et_verify_code, smsCode("13800000001"));
        find.findViewById(R.id.btn_submit).performClick();
        // Waits for the screen to close after a successful submit.
        StandIn.idleUntil(find::isFinishing);
        String message = StandIn.toastText();
        // The new password is the text after the first full-width colon in the last toast; logging
        // in with it proves the server accepted it.
        loggedIn("tester", message.substring(message.indexOf('：') + 1));
    }

    @Test
    public void findPasswordServerFailureShowsAMessage() throws Exception {
        BackendServer.fail("/Box/Accounts/FindPassword", "{\"Result\":false,\"Msg\":\"维护中\"}");
        final FindPasswordActivity find = open(FindPasswordActivity.class, null);
        type(find.getWindow().getDecorView(), R.id.et_username, "tester");
        type(find.getWindow().getDecorView(), R.id.et_phone, "13800000001");
        find.findViewById(R.id.btn_verify_code).performClick();
        type(find.getWindow().getDecorView(), R.id.et_verify_code, smsCode("13800000001"));
        // Waiting for the code request's toast first means the later check sees the submit's
        // toast, not that one.
        StandIn.idleUntil(() -> StandIn.toastText() != null);
        find.findViewById(R.id.btn_submit).performClick();
        // The toast shows the exact status line of the failed reply.
        StandIn.idleUntil(() -> "status code: 503, reason phrase: Service Unavailable".equals(StandIn.toastText()));
        // A failed submit keeps the screen open for another try.
        assertFalse(find.isFinishing());
    }

    @Test
    public void changePasswordStoresItThenLogInWithTheNewOne() throws Exception {
        loggedIn("tester", "123456");
        final ChangePasswordActivity change = open(ChangePasswordActivity.class, null);
        type(change.getWindow().getDecorView(), R.id.et_old_password, "123456");
        type(change.getWindow().getDecorView(), R.id.et_new_password, "654321");
        type(change.getWindow().getDecorView(), R.id.et_confirm_new_password, "654321");
        change.findViewById(R.id.btn_confirm).performClick();
        StandIn.idleUntil(change::isFinishing);
        // AccountDao.getPassword returns the typed form, even though the stored column holds
        // another form, as the first test shows.
        assertEquals("654321", AccountDao.getPassword("tester"));
        // The server accepts the new password as well, so both copies changed.
        loggedIn("tester", "654321");
    }

    @Test
    public void bindPhoneShowsTheNumberOnTheProfile() throws Exception {
        loggedIn("newbie", "abc123");
        final BindPhoneActivity bind = open(BindPhoneActivity.class, null);
        type(bind.getWindow().getDecorView(), R.id.et_phone, "13900000002");
        bind.findViewById(R.id.btn_verify_code).performClick();
        type(bind.getWindow().getDecorView(), R.id.et_verify_code, smsCode("13900000002"));
        bind.findViewById(R.id.btn_bind).performClick();
        StandIn.idleUntil(bind::isFinishing);
        final AccountManageActivity profile = open(AccountManageActivity.class, null);
        // The profile reads the bound number back and shows it in tv_blindphone.
        StandIn.idleUntil(() -> text(profile, R.id.tv_blindphone).equals("13900000002"));
    }

    @Test
    public void personalInfoFormShowsTheStoredProfile() throws Exception {
        loggedIn("tester", "123456");
        final SetPersonActivity person = open(SetPersonActivity.class, null);
        // The form fills from the stored profile after setup, so the real-name field is polled
        // for.
        StandIn.idleUntil(() -> text(person, R.id.et_truename).equals("张三"));
        // The stored profile also selects the male option.
        assertTrue(person.maleButton.isChecked());
    }

    @Test
    public void guestBindingPageFormLogsOnWithItsAccount() throws Exception {
        final BindonAccountActivity bindon = open(BindonAccountActivity.class, null);
        final WebView page = (WebView) bindon.findViewById(R.id.bindonwv);
        // The page arrives through loadDataWithBaseURL once its request returns.
        StandIn.idleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        // The action URL is the text between the first action=" and the first ">, so
        // action="/bind"> gives /bind.
        String action = html.substring(html.indexOf("action=\"") + 8, html.indexOf("\">"));
        // Submitting the form is simulated by handing the WebViewClient the action URL with the
        // form's fields as query parameters.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, action + "?account=newbie&password=abc123&confirm=abc123");
        StandIn.idleUntil(bindon::isFinishing);
        // Binding ends logged in under the new account.
        assertEquals("newbie", MyApplication.getInstance().getUserName());
    }

    @Test
    public void savedNicknameReachesTheProfile() throws Exception {
        loggedIn("tester", "123456");
        final AccountManageActivity profile = open(AccountManageActivity.class, null);
        profile.findViewById(R.id.ll_setnickname).performClick();
        // The nickname screen is opened with the intent the profile started.
        final SetNickActivity nick = open(SetNickActivity.class, shadowOf(profile).getNextStartedActivity());
        type(nick.getWindow().getDecorView(), R.id.et_nickname, "新昵称");
        nick.findViewById(R.id.btn_save).performClick();
        // All three must hold: the nickname screen has closed, refresh_data was broadcast, and the
        // already open profile shows the new name.
        StandIn.idleUntil(() -> nick.isFinishing() && broadcasts.contains("refresh_data")
                && text(profile, R.id.nick_tv).equals("新昵称"));
        final AccountManageActivity reopened = open(AccountManageActivity.class, null);
        // A freshly opened profile shows the new name too, so the change was stored and not only
        // displayed.
        StandIn.idleUntil(() -> text(reopened, R.id.nick_tv).equals("新昵称"));
    }

    @Test
    public void logOutClearsTheUserAndClosesTheProfile() throws Exception {
        loggedIn("tester", "123456");
        final AccountManageActivity profile = open(AccountManageActivity.class, null);
        profile.findViewById(R.id.btn_logout).performClick();
        // The logout button only shows a confirm dialog; the confirm button inside it does the
        // logout.
        assertTrue(profile.logoutDialog.isShowing());
        profile.logoutDialog.findViewById(R.id.btn_confirm).performClick();
        StandIn.idleUntil(() -> profile.isFinishing() && MyApplication.getInstance().getUserInfo() == null);
        assertTrue(broadcasts.contains("logout"));
        // The uid preference is set to an empty string; the default "?" tells an emptied key apart
        // from a missing one.
        assertEquals("", PreferenceStore.getPreference("uid", "?"));
    }
}
