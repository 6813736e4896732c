/*
 * Opens GameZoneActivity for the tapped hot-search game, passing its id as the game_id extra.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.activity.GameZoneActivity;
import com.dordavex.gamebox.adapter.OnItemClickListener;
import com.dordavex.gamebox.data.GameInfo;

class HotSearchItemClickListener implements OnItemClickListener {
    final HotSearchFragment fragment;

    HotSearchItemClickListener(HotSearchFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(View view, int position, long id) {
        // position indexes the fragment's items list directly, so the adapter must show the same
        // list in the same order; a non-GameInfo entry fails the cast.
        GameInfo gameInfo = (GameInfo)fragment.items.get(position);
        Intent intent = new Intent(fragment.getActivity(), GameZoneActivity.class);
        intent.putExtra("game_id", gameInfo.id);
        fragment.startActivity(intent);
    }
}
