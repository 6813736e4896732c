/*
 * Click handler that HomeFragment attaches to the hot gift section's more action; it starts
 * BoxNumberActivity from the fragment's activity and passes no extras.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.activity.BoxNumberActivity;

class BoxNumberClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    BoxNumberClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), BoxNumberActivity.class);
        fragment.startActivity(intent);
    }
}
