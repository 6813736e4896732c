/*
 * Click handler that HomeFragment attaches to the new game section's more action; it starts
 * GameListActivity with the boolean extra is_new_game set to true.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.activity.GameListActivity;

class GameListClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    GameListClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), GameListActivity.class);
        intent.putExtra("is_new_game", true);
        fragment.startActivity(intent);
    }
}
