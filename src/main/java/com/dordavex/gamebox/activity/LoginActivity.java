/*
 * Logs a user in and offers previously stored accounts in a drop-down list. initView reads the
 * stored name and password pairs into two parallel lists and wires the list, adapter and
 * listeners. It then asks AccountApi for the saved account, whose result SavedAccountObserver
 * receives on the main thread. login checks the inputs, saves the pair in the local store and then
 * starts AccountApi.logIn with LoginSubscriber.
 */
package com.dordavex.gamebox.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dordavex.gamebox.api.AccountApi;
import com.dordavex.gamebox.support.LocalKeyValueStore;
import com.dordavex.gamebox.view.ToastUtils;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;

public class LoginActivity extends BaseActivity {
    EditText usernameInput;
    EditText passwordInput;

    private Button loginButton;
    private CheckBox rememberCheckBox;
    private ImageView arrowIcon;

    PopupWindow accountPopup;
    private ListView accountListView;
    /**
     * usernames and passwords are filled together, so index i in both lists refers to the same
     * stored entry.
     */
    ArrayList usernames;
    ArrayList passwords;

    private LocalKeyValueStore accountStore;

    private void initView() {
        usernameInput = (EditText) findViewById(R.id.et_username);
        passwordInput = (EditText) findViewById(R.id.et_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        rememberCheckBox = (CheckBox) findViewById(R.id.pwd_cb);
        arrowIcon = (ImageView) findViewById(R.id.iv_Arrow);

        accountStore = new LocalKeyValueStore(this);

        arrowIcon.setOnClickListener(new AccountDropdownListener(this));

        accountListView = new ListView(this);
        usernames = new ArrayList();
        passwords = new ArrayList();

        try {
            Map map = accountStore.readEntries();
            // The order follows the map's key set iteration. If reading fails, the lists keep
            // whatever was added before the exception and the screen still opens.
            for (String u : (Set<String>) map.keySet()) {
                usernames.add(u);
                passwords.add(map.get(u));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AccountListAdapter adapter = new AccountListAdapter(this);
        accountListView.setAdapter(adapter);
        accountListView.setOnItemClickListener(new AccountItemClickListener(this));

        rememberCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));

        loginButton.setOnClickListener(new LoginButtonListener(this));

        View forgetButton = this.findViewById(R.id.tv_forget_password);
        forgetButton.setOnClickListener(new FindPasswordClickListener(this));

        View registerButton = this.findViewById(R.id.tv_register);
        registerButton.setOnClickListener(new RegisterClickListener(this));

        // Runs last, so the input fields and lists exist before the saved account result can
        // arrive.
        loadSavedAccount();
    }

    private void loadSavedAccount() {
        AccountApi.getSavedAccount().observeOn(AndroidSchedulers.mainThread()).subscribe(new SavedAccountObserver(this));
    }

    final void login() {
        String username = usernameInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();

        if (TextUtils.isEmpty(username)) {
            ToastUtils.showMessage("请输入用户名");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showMessage("请输入密码");
        } else {
            try {
                // The pair is written before the network call, so it is stored whether or not the
                // login succeeds; a failed write is only logged, and login goes on.
                accountStore.saveEntry(username, password);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The screen stays open until the result arrives: LoginSubscriber closes it on
            // success and only shows the message on failure.
            AccountApi.logIn(username, password, username).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoginSubscriber(this));
        }
    }

    protected void showAccountPopup() {
        // Built on first use, when usernameInput has been laid out and has a real width. Later
        // calls reuse the popup with that first width and a fixed height of 200 pixels.
        if (accountPopup == null) {
            // The last argument makes the popup focusable; with the background drawable set below,
            // a touch outside it dismisses it.
            accountPopup = new PopupWindow(accountListView, usernameInput.getWidth(), 200, true);
            accountPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_white));
        }
        accountPopup.showAsDropDown(usernameInput);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getSupportActionBar().setTitle("登录");
        setContentView(R.layout.login);

        initView();
    }
}
