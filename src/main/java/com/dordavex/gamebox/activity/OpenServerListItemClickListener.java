/*
 * Opens GameZoneActivity for a tapped server entry, passing that entry's GameInfo id as the
 * game_id extra.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dordavex.gamebox.data.GameInfo;

/**
 * Opens the game zone for the tapped server entry; the row after the last
 * entry is ignored.
 */
class OpenServerListItemClickListener implements AdapterView.OnItemClickListener {
    final OpenServerListActivity activity;

    OpenServerListItemClickListener(OpenServerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Positions map directly to serverList indexes. With five entries, positions 0 to 4 open a
        // game and position 5, equal to the size, does nothing.
        if (position != activity.serverList.size()) {
            Intent intent = new Intent(activity, GameZoneActivity.class);
            intent.putExtra("game_id", ((GameInfo) activity.serverList.get(position)).id);
            activity.startActivity(intent);
        }
    }
}
