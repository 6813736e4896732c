/*
 * Opens the game zone screen for the tapped row of the ad dialog's list, sending that row's game
 * id as "game_id".
 */
package com.dordavex.gamebox.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dordavex.gamebox.activity.GameZoneActivity;
import com.dordavex.gamebox.data.GameInfo;

class GameItemClickListener implements AdapterView.OnItemClickListener {
    final AdsPushDialog dialog;

    GameItemClickListener(AdsPushDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.dialog.getContext(), GameZoneActivity.class);
        // The item is read by position from the dialog's listView, not from the parent argument,
        // and must be a GameInfo.
        intent.putExtra("game_id", ((GameInfo) this.dialog.listView.getItemAtPosition(position)).id);
        this.dialog.getContext().startActivity(intent);
    }
}
