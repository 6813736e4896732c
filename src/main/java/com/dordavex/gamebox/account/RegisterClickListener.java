/*
 * Register button handler: copies the trimmed mobile, password, nickname and code into
 * PhoneRegisterFragment's static fields, where RegisterSource and the post-login saving read them.
 * It asks the fragment to submit only when all four are non-empty.
 */
package com.dordavex.gamebox.account;

import android.text.TextUtils;
import android.view.View;

import com.dordavex.gamebox.view.ToastUtils;

class RegisterClickListener implements View.OnClickListener {

    final PhoneRegisterFragment fragment;

    RegisterClickListener(PhoneRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PhoneRegisterFragment.mobile = fragment.phoneInput.getText().toString().trim();
        PhoneRegisterFragment.password = fragment.passwordInput.getText().toString().trim();
        PhoneRegisterFragment.nickname = fragment.nicknameInput.getText().toString().trim();
        PhoneRegisterFragment.code = fragment.codeInput.getText().toString().trim();
        // Any single empty field, such as a blank code, blocks submission and shows one toast that
        // names all four required fields.
        if (!TextUtils.isEmpty(PhoneRegisterFragment.mobile) && !TextUtils.isEmpty(PhoneRegisterFragment.password) && !TextUtils.isEmpty(PhoneRegisterFragment.nickname) && !TextUtils.isEmpty(PhoneRegisterFragment.code)) {
            fragment.submitRegister();
        } else {
            ToastUtils.showMessage("昵称手机号验证码密码不能为空");
        }
    }
}
