/*
 * Runs phone registration. bindViews wires the register button, the deal link and the code button
 * to listeners, which call submitRegister and requestVerifyCode. Each request runs on the io
 * scheduler and reports on the main thread. After a successful register, onRegisterResult logs in
 * through AccountApi using the static mobile and password. The request sources are built with no
 * arguments, so the static fields must hold the submitted values before a request runs.
 */
package com.dordavex.gamebox.account;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dordavex.gamebox.api.AccountApi;
import com.dordavex.gamebox.data.Placeholder;
import com.dordavex.gameinfo.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhoneRegisterFragment extends BaseFragment {

    private TextView dealLink;
    private Button registerButton;
    EditText nicknameInput;
    EditText phoneInput;
    EditText passwordInput;
    Button codeButton;
    EditText codeInput;

    /**
     * counting starts true and is set false in onDestroy. It and secondsElapsed are
     * package-visible so CountdownHandler and the listeners can share them with the fragment.
     */
    boolean counting = true;
    int secondsElapsed = 0;
    Handler countdownHandler = new CountdownHandler(this);

    /**
     * Static, so these values outlive this fragment and are shared by every instance;
     * onRegisterResult reads mobile and password from here.
     */
    static String mobile, password, nickname, code;

    public PhoneRegisterFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_phone_register, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }

    private void bindViews() {
        dealLink = (TextView) getView().findViewById(R.id.tv_deal);
        registerButton = (Button) getView().findViewById(R.id.btn_regist);
        nicknameInput = (EditText) getView().findViewById(R.id.et_nickname);
        phoneInput = (EditText) getView().findViewById(R.id.et_phone);
        passwordInput = (EditText) getView().findViewById(R.id.et_password);
        codeButton = (Button) getView().findViewById(R.id.bt_code);
        codeInput = (EditText) getView().findViewById(R.id.et_code);

        registerButton.setOnClickListener(new RegisterClickListener(this));
        dealLink.setOnClickListener(new PhoneDealClickListener(this));
        codeButton.setOnClickListener(new CodeClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // counting becomes false once the fragment is destroyed, so any code that checks it can
        // stop working on a dead screen.
        counting = false;
    }

    final void submitRegister() {
        createRegisterSource().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PhoneRegisterSubscriber(this));
    }

    private static Observable<Placeholder> createRegisterSource() {
        return Observable.create(new RegisterSource())
                .subscribeOn(Schedulers.io());
    }

    final void requestVerifyCode() {
        createVerifyCodeSource().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SmsCodeSubscriber(this));
    }

    private static Observable createVerifyCodeSource() {
        return Observable.create(new SmsCodeOnSubscribe())
                .subscribeOn(Schedulers.io());
    }

    void onRegisterResult(Placeholder ph) {
        // mobile is passed as both the first and the third argument of logIn, and the Placeholder
        // result itself is not used.
        AccountApi.logIn(mobile, password, mobile).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginAfterRegisterSubscriber(this));
    }
}
