/*
 * Item click handler for the open server list: the clicked position selects a GameInfo from
 * openServiceItems, and its id goes to GameZoneActivity as game_id.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dordavex.gamebox.activity.GameZoneActivity;
import com.dordavex.gamebox.data.GameInfo;

class OpenServiceItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    OpenServiceItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int index, long id) {
        Intent intent = new Intent(fragment.getActivity(), GameZoneActivity.class);
        // These entries are GameInfo objects, the same type whose state and progress
        // updateGameState and updateDownloadProgress patch.
        intent.putExtra("game_id", ((GameInfo) fragment.openServiceItems.get(index)).id);
        fragment.startActivity(intent);
    }
}
