/*
 * Validates the registration form on click and then either shows a toast or calls submitRegister.
 * The trimmed username and password are written to RegisterFragment's static fields before any
 * check, so those fields hold the last attempt even when it is rejected.
 */
package com.dordavex.gamebox.account;

import android.text.TextUtils;
import android.view.View;

import com.dordavex.gamebox.view.ToastUtils;

/**
 * Checks registration input before RegisterFragment.submitRegister runs.
 */
class PasswordSubmitListener implements View.OnClickListener {
    final RegisterFragment fragment;

    PasswordSubmitListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RegisterFragment.savedUsername = fragment.usernameInput.getText().toString().trim();
        RegisterFragment.savedPassword = fragment.passwordInput.getText().toString().trim();
        String confirmPassword = fragment.confirmPasswordInput.getText().toString().trim();
        String errorMessage = null;
        // Emptiness is checked before matching, so a blank confirmation shows the first message
        // even if the passwords differ. Inputs are trimmed, so password abc and confirmation "abc
        // " count as equal and submit.
        if (TextUtils.isEmpty(RegisterFragment.savedUsername)
                || TextUtils.isEmpty(RegisterFragment.savedPassword)
                || TextUtils.isEmpty(confirmPassword)) {
            errorMessage = "\u8D26\u53F7\u5BC6\u7801\u4E0D\u80FD\u4E3A\u7A7A";
        } else if (!RegisterFragment.savedPassword.equals(confirmPassword)) {
            errorMessage = "\u4E24\u6B21\u8F93\u5165\u5BC6\u7801\u4E0D\u4E00\u81F4,\u91CD\u65B0\u8F93\u5165";
        }
        if (errorMessage != null) {
            ToastUtils.showMessage(errorMessage);
        } else {
            fragment.submitRegister();
        }
    }
}
