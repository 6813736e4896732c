/*
 * Opens the detail screen for a tapped item in NotVipFragment's grid, sending the item's id under
 * the key game_id and an istime flag of "0".
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dordavex.gamebox.activity.ShopDetailActivity;
import com.dordavex.gamebox.data.GoodsInfo;

class NotVipGoodsClickListener implements AdapterView.OnItemClickListener {
    final NotVipFragment owner;

    NotVipGoodsClickListener(NotVipFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the fragment's goodsList directly, so that list must match what the
        // grid shows, and its entries must be GoodsInfo or the cast throws.
        GoodsInfo info = (GoodsInfo) owner.goodsList.get(position);
        String goods_id = info.id;
        Intent intent = new Intent(owner.getActivity(), ShopDetailActivity.class);
        intent.putExtra("game_id", goods_id);
        intent.putExtra("istime", "0");
        owner.startActivity(intent);
    }
}
