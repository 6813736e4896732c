/*
 * After each edit, compares the password field with the confirmation field. It then shows or hides
 * PayActivity's error view and recolours the confirmation text.
 */
package com.dordavex.gamebox.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dordavex.gameinfo.R;

/**
 * Checks that the confirmation matches the password.
 */
class PayPasswordTextWatcher implements TextWatcher {
    final PayActivity activity;

    PayPasswordTextWatcher(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // While the confirmation field is empty nothing changes, so the error view keeps whatever
        // state it last had.
        if (!activity.confirmPasswordEdit.getText().toString().equals("")) {
            // Both fields are read fresh from the activity, not from s. A match restores black
            // text and hides the error view; a mismatch shows the error view and turns the
            // confirmation text red.
            if (activity.passwordEdit.getText().toString()
                    .equals(activity.confirmPasswordEdit.getText().toString())) {
                activity.confirmPasswordEdit
                        .setTextColor(activity.getResources().getColor(R.color.font_black));
                activity.passwordErrorView.setVisibility(View.GONE);
            } else {
                activity.passwordErrorView.setVisibility(View.VISIBLE);
                activity.confirmPasswordEdit
                        .setTextColor(activity.getResources().getColor(R.color.bg_red));
            }
        }
    }
}
