package com.dordavex.gamebox.account;

import android.text.TextUtils;
import android.view.View;

import com.dordavex.gamebox.view.ToastUtils;

class RegisterClickListener implements View.OnClickListener {

    final RegisterFragment2 fragment;

    RegisterClickListener(RegisterFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RegisterFragment2.mobile = fragment.phoneInput.getText().toString().trim();
        RegisterFragment2.password = fragment.passwordInput.getText().toString().trim();
        RegisterFragment2.nickname = fragment.nicknameInput.getText().toString().trim();
        RegisterFragment2.code = fragment.codeInput.getText().toString().trim();
        if (!TextUtils.isEmpty(RegisterFragment2.mobile) && !TextUtils.isEmpty(RegisterFragment2.password) && !TextUtils.isEmpty(RegisterFragment2.nickname) && !TextUtils.isEmpty(RegisterFragment2.code)) {
            fragment.submitRegister();
        } else {
            ToastUtils.showMessage("昵称手机号验证码密码不能为空");
        }
    }
}
