/*
 * Opens GameListActivity from HomeFragment with the boolean extra is_nice_game set to true,
 * building a new Intent on each tap.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.activity.GameListActivity;

class NiceGameClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    NiceGameClickListener(HomeFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(),GameListActivity.class);
        intent.putExtra("is_nice_game",true);
        fragment.startActivity(intent);
    }
}
