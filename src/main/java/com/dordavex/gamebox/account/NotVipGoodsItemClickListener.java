/*
 * Opens ShopDetailActivity for the tapped goods item, passing its id as "game_id" and "istime" as
 * the string "0".
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dordavex.gamebox.activity.ShopDetailActivity;
import com.dordavex.gamebox.data.GoodsInfo;

class NotVipGoodsItemClickListener implements AdapterView.OnItemClickListener {
	final NotVipFragment fragment;
	NotVipGoodsItemClickListener(NotVipFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Position indexes goodsList directly, so the list must have no header rows; the value
		// sent under game_id is the goods item's id.
		String gameId = ((GoodsInfo) fragment.goodsList.get(position)).id;
		Intent intent = new Intent(fragment.getActivity(), ShopDetailActivity.class);
		intent.putExtra("game_id", gameId);
		intent.putExtra("istime", "0");
		fragment.startActivity(intent);
	}
}
