package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.activity.DealActivity;

/**
 * Used by RegisterFragment. It builds a DealActivity intent with no extras and passes it on.
 */
class DealClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    DealClickListener(RegisterFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.a(new Intent(fragment.b(),DealActivity.class));
    }

}
