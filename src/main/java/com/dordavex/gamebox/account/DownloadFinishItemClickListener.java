/*
 * Opens GameZoneActivity for the tapped entry, passing the game's id as game_id.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dordavex.gamebox.activity.GameZoneActivity;
import com.dordavex.gamebox.data.GameInfo;

class DownloadFinishItemClickListener implements AdapterView.OnItemClickListener {

    private final DownloadFinishFragment owner;

    DownloadFinishItemClickListener(DownloadFinishFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int pos, long id) {
        Intent intent = new Intent(owner.getActivity(), GameZoneActivity.class);
        // pos indexes the fragment's items directly because the adapter wraps that same list.
        intent.putExtra("game_id", ((GameInfo) owner.items.get(pos)).id);
        owner.startActivity(intent);
    }
}
