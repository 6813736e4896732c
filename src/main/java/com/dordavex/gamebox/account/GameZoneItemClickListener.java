/*
 * Opens a new GameZoneActivity for the recommended game the user tapped, passing that game's id as
 * the "game_id" extra.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dordavex.gamebox.activity.GameZoneActivity;
import com.dordavex.gamebox.data.GameInfo;

class GameZoneItemClickListener implements AdapterView.OnItemClickListener {
	final GameZoneDetailFragment fragment;
	GameZoneItemClickListener(GameZoneDetailFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), GameZoneActivity.class);
		// position indexes gameItems because NewGameAdapter was built on that same list.
		intent.putExtra("game_id", ((GameInfo) fragment.gameItems.get(position)).id);
		fragment.startActivity(intent);
	}
}
