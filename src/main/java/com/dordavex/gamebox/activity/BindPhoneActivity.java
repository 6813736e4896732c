/*
 * Binds a phone number to the account by verification code. requestVerifyCode reads the number,
 * disables the code button, starts a one-second ticker for CountdownSubscriber and requests a code
 * through GetCodeBoundPhoneRequest. bindPhone sends the stored number and the typed code through
 * BoundPhoneRequest. Both requests run on io, and their results arrive on the main thread.
 */
package com.dordavex.gamebox.activity;

import android.content.Context;
import android.content.SharedPreferences;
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

/**
 * 绑定手机 验证的activity
 */
public class BindPhoneActivity extends BaseActivity {
    private EditText phoneEdit;
    private EditText codeEdit;
    Button verifyButton;
    private Button bindButton;
    /**
     * Set only by requestVerifyCode, and bindPhone reuses it instead of rereading the field. A
     * number edited after the code was requested is therefore not sent, and the value is null if
     * no code was ever requested.
     */
    String phone;

    static SharedPreferences accountPrefs;

    private static Observable createBindObservable(String phone, String code) {
        return Observable.create(new BoundPhoneRequest(phone, code))
                .subscribeOn(Schedulers.io());
    }

    private static Observable createVerifyCodeObservable(String phone) {
        return Observable.create(new GetCodeBoundPhoneRequest(phone))
                .subscribeOn(Schedulers.io());
    }

    private void initViews() {
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        codeEdit = (EditText) findViewById(R.id.et_verify_code);
        verifyButton = (Button) findViewById(R.id.btn_verify_code);
        bindButton = (Button) findViewById(R.id.btn_bind);
        String mobile = accountPrefs.getString("mobile", "");
        // A stored non-empty mobile number switches the button label to the change-binding
        // wording.
        if (!mobile.equals("")) bindButton.setText("更换绑定手机");
        verifyButton.setOnClickListener(new BindPhoneGetCodeListener(this));
        bindButton.setOnClickListener(new BindPhoneSubmitListener(this));
    }

    final void requestVerifyCode() {
        phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showMessage("请输入手机号");
            return;
        }
        // This method never re-enables the button.
        verifyButton.setEnabled(false);
        // interval emits 0, 1, 2 and so on, once per second, and keeps going until its subscriber
        // unsubscribes. It starts before the code request returns.
        rx.Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new CountdownSubscriber(this));
        createVerifyCodeObservable(phone).observeOn(AndroidSchedulers.mainThread()).subscribe(new ToastSubscriber(this));
    }

    final void bindPhone() {
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showMessage("请输入验证码");
            return;
        }
        createBindObservable(phone, code).observeOn(AndroidSchedulers.mainThread()).subscribe(new BindPhoneSubscriber(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("绑定手机");
        setContentView(R.layout.activity_bind_phone);
        // Must come before initViews, which reads "mobile" from accountPrefs.
        accountPrefs = getSharedPreferences("account", Context.MODE_PRIVATE);
        initViews();
    }
}
