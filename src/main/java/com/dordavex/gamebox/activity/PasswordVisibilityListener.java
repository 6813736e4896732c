/*
 * Switches the login password field between plain and masked text from a CompoundButton's checked
 * state.
 */
package com.dordavex.gamebox.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    PasswordVisibilityListener(LoginActivity act) {
        this.activity = act;
    }

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        // Checked uses HideReturnsTransformationMethod, which shows the characters as typed;
        // unchecked restores PasswordTransformationMethod masking. Only the display changes, and
        // the field's text stays the same.
        if(isChecked) {
            //显示密码
            activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            //隐藏密码
            activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
