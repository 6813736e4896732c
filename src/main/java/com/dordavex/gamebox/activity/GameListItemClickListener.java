/*
 * Opens GameZoneActivity for a tapped game, passing that game's id as the game_id extra.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dordavex.gamebox.data.GameInfo;

class GameListItemClickListener implements AdapterView.OnItemClickListener {

    final GameListActivity activity;

    GameListItemClickListener(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // A position equal to games.size() is one past the last game. It is ignored here, which
        // stops games.get from throwing an index error.
        if (position == activity.games.size()) {
            return;
        }
        Intent intent = new Intent(activity, GameZoneActivity.class);
        intent.putExtra("game_id", ((GameInfo) activity.games.get(position)).id);
        activity.startActivity(intent);
    }
}
