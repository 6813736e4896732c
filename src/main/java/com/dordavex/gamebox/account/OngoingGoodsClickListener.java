/*
 * Item-click handler that ShopTimerFragment uses while the timed sale is running (status 2). It
 * opens the detail screen for the tapped gift item with istime set to "1".
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dordavex.gamebox.activity.ShopDetailActivity;
import com.dordavex.gamebox.data.GiftItem;

class OngoingGoodsClickListener implements AdapterView.OnItemClickListener{
    final ShopTimerFragment owner;

    OngoingGoodsClickListener(ShopTimerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Entries in the timed list are GiftItem, not GoodsInfo; position must match the order of
        // the fragment's goodsList.
        GiftItem info= (GiftItem) owner.goodsList.get(position);
        String goods_id=info.id;
        Intent intent=new Intent(owner.getActivity(), ShopDetailActivity.class);
        intent.putExtra("game_id", goods_id);
        intent.putExtra("istime", "1");
        owner.startActivity(intent);
    }
}
