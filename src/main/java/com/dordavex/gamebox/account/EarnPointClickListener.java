/*
 * Click handler that HomeFragment attaches to the point layout; it starts EarnPointActivity with
 * no extras, using the held fragment for both context and startActivity.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.activity.EarnPointActivity;

class EarnPointClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    EarnPointClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), EarnPointActivity.class);
        fragment.startActivity(intent);
    }
}
