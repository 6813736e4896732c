/*
 * Click handler for the recommended game image: it keeps the GameInfo given at construction and
 * opens GameZoneActivity with that game's id as game_id.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.activity.GameZoneActivity;
import com.dordavex.gamebox.data.GameInfo;

class RecommendClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    final GameInfo gameInfo;

    RecommendClickListener(HomeFragment fragment, GameInfo gameInfo) {
        this.fragment = fragment;
        // applyHomeData creates a new listener for each recommended game it receives, so a later
        // reply replaces this listener and its game.
        this.gameInfo = gameInfo;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), GameZoneActivity.class);
        intent.putExtra("game_id", this.gameInfo.id);
        fragment.startActivity(intent);
    }
}
