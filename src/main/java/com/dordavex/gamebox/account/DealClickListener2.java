package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.activity.DealActivity;

class DealClickListener2 implements View.OnClickListener {
    final RegisterFragment2 fragment;

    DealClickListener2(RegisterFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), DealActivity.class);
        fragment.startActivity(intent);
    }
}
