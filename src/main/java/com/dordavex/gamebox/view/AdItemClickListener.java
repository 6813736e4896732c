/*
 * Opens the game zone screen for one ad entry when its view is tapped, passing that game's id as
 * the "game_id" extra.
 */
package com.dordavex.gamebox.view;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.activity.GameZoneActivity;
import com.dordavex.gamebox.data.GameInfo;

class AdItemClickListener implements View.OnClickListener {

    final AdsSubscriber parent;
    final GameInfo game;

    AdItemClickListener(AdsSubscriber parent, GameInfo info) {
        this.parent = parent;
        this.game = info;
    }

    @Override
    public void onClick(View v) {
        // The dialog's context starts the activity; the parent subscriber is kept only to reach
        // that dialog.
        Intent intent = new Intent(this.parent.dialog.getContext(), GameZoneActivity.class);
        intent.putExtra("game_id", game.id);
        this.parent.dialog.getContext().startActivity(intent);
    }
}
