/*
 * Reads the trimmed phone number into a static field shared with the register request and, if it
 * is non-empty, asks the fragment for a verification code. It then greys out and disables the code
 * button, shows 60s, and starts a thread that drives the countdown.
 */
package com.dordavex.gamebox.account;

import android.text.TextUtils;
import android.view.View;

import com.dordavex.gamebox.view.ToastUtils;
import com.dordavex.gameinfo.R;

class CodeClickListener implements View.OnClickListener {
    final PhoneRegisterFragment fragment;

    CodeClickListener(PhoneRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PhoneRegisterFragment.mobile = fragment.phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(PhoneRegisterFragment.mobile)) {
            ToastUtils.showMessage("请输入手机号");

        } else {
            fragment.requestVerifyCode();
            // Set before the thread starts, because CountdownRunnable loops only while this flag
            // is true.
            fragment.counting = true;
            fragment.codeButton.setClickable(false);
            fragment.codeButton.setText("60s");
            fragment.codeButton.setBackgroundResource(R.color.bg_light_gray);
            fragment.codeButton.setTextColor(fragment.getActivity().getResources().getColor(R.color.font_black));
            new Thread(new CountdownRunnable(this)).start();
        }
    }
}
