/*
 * Opens DealActivity, with no extras, when the deal link that PhoneRegisterFragment binds in
 * bindViews is tapped. The activity is started from the fragment.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.activity.DealActivity;

class PhoneDealClickListener implements View.OnClickListener {
    final PhoneRegisterFragment fragment;

    PhoneDealClickListener(PhoneRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), DealActivity.class);
        fragment.startActivity(intent);
    }
}
