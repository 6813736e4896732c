/*
 * Opens GameZoneActivity for the tapped search result, passing its id as game_id. The position is
 * used directly as an index into items, the list the adapter is built from.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dordavex.gamebox.activity.GameZoneActivity;
import com.dordavex.gamebox.data.GameInfo;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final SearchFragment fragment;

    SearchItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), GameZoneActivity.class);
        intent.putExtra("game_id", ((GameInfo) fragment.items.get(position)).id);
        fragment.startActivity(intent);
    }

}
