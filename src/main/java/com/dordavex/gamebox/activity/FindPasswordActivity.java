/*
 * Resets a password in two steps. sendVerifyCode checks the user name and phone, disables the code
 * button, starts a one-second countdown and requests a code. submit then sends the reset together
 * with the entered code. Both requests run on the io scheduler and report on the main thread. The
 * steps share the username and phone fields, so submit depends on sendVerifyCode having stored
 * them.
 */
package com.dordavex.gamebox.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.dordavex.gamebox.view.ToastUtils;
import com.dordavex.gameinfo.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindPasswordActivity extends BaseActivity {
    private EditText usernameInput;
    private EditText phoneInput;
    private EditText verifyCodeInput;
    Button verifyCodeButton;
    private Button submitButton;

    private String username;
    private String phone;

    private static Observable createSendCodeObservable(String username, String phone) {
        return Observable.create(new FindPasswordGetCodeRequest(username, phone)).subscribeOn(Schedulers.io());
    }

    private static Observable createResetObservable(String username, String phone, String code) {
        return Observable.create(new FindPasswordRequest(username, phone, code)).subscribeOn(Schedulers.io());
    }

    private void initView() {
        usernameInput = (EditText) findViewById(R.id.et_username);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        verifyCodeInput = (EditText) findViewById(R.id.et_verify_code);
        verifyCodeButton = (Button) findViewById(R.id.btn_verify_code);
        submitButton = (Button) findViewById(R.id.btn_submit);

        verifyCodeButton.setOnClickListener(new FindPasswordGetCodeListener(this));
        submitButton.setOnClickListener(new FindPasswordSubmitListener(this));
    }

    final void sendVerifyCode() {
        // Stored in fields before validation, so a later submit uses these values even if the
        // inputs are edited afterwards.
        username = usernameInput.getText().toString().trim();
        phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showMessage("请输入用户名");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showMessage("请输入手机号");
        } else {
            verifyCodeButton.setEnabled(false);
            // The countdown starts alongside the code request, not after it succeeds; interval
            // emits 0, 1, 2 and so on, once a second, until it is unsubscribed.
            Observable.interval(1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FindPasswordCountdownSubscriber(this));
            createSendCodeObservable(username, phone).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FindPasswordGetCodeSubscriber(this));
        }
    }

    final void submit() {
        String code = verifyCodeInput.getText().toString().trim();
        // This is the stored field, not the input. If no code has been requested yet it is null,
        // TextUtils.isEmpty(null) is true, and the user name prompt is shown.
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showMessage("请输入用户名");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showMessage("请输入验证码");
        } else {
            createResetObservable(username, phone, code).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FindPasswordSubscriber(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle("找回密码");
        setContentView(R.layout.activity_find_password);

        initView();
    }
}
