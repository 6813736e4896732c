/*
 * Opens OpenServerListActivity from HomeFragment on each tap, using the fragment's host activity
 * as the Intent context and passing no extras.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.activity.OpenServerListActivity;

class OpenServerClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    OpenServerClickListener(HomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view){

            fragment.startActivity(new Intent(fragment.getActivity(), OpenServerListActivity.class));
    }
}
