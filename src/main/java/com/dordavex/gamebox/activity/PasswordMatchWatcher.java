/*
 * Gives live feedback on whether PayActivity's password and confirmation fields match, recoloring
 * the confirmation text and toggling an error view after every edit.
 */
package com.dordavex.gamebox.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dordavex.gameinfo.R;

class PasswordMatchWatcher implements TextWatcher {
    final PayActivity activity;

    PasswordMatchWatcher(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Both fields are read again on every change, so one instance can watch either field or both.
     * Equal strings, including two empty ones, count as a match: the text turns font_black and the
     * error view is hidden. Otherwise the error view shows and the text turns bg_red.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String passOne = activity.passwordEdit.getText().toString();
        String passTwo = activity.confirmPasswordEdit.getText().toString();
        if (passOne.equals(passTwo)) {
            activity.confirmPasswordEdit.setTextColor(activity.getResources().getColor(R.color.font_black));
            activity.passwordErrorView.setVisibility(View.GONE);
        } else {
            activity.passwordErrorView.setVisibility(View.VISIBLE);
            activity.confirmPasswordEdit.setTextColor(activity.getResources().getColor(R.color.bg_red));
        }
    }
}
