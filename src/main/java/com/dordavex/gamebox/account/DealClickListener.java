/*
 * Click handler for RegisterFragment that opens DealActivity, using the fragment's host activity
 * as the Intent context.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.activity.DealActivity;

class DealClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    DealClickListener(RegisterFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getActivity(),DealActivity.class));
    }

}
