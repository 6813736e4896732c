/*
 * Opens GameListActivity for a tapped category, passing its id and name as extras read from the
 * fragment's items at that position.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dordavex.gamebox.activity.GameListActivity;
import com.dordavex.gamebox.data.GameSummary;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    private final CategoryFragment owner;

    CategoryItemClickListener(CategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int pos, long id) {
        // pos indexes owner.items directly, which works because the adapter wraps that same list;
        // each element is cast to GameSummary.
        Intent intent = new Intent(this.owner.getActivity(), GameListActivity.class);
        intent.putExtra("category_id", ((GameSummary) this.owner.items.get(pos)).id);
        intent.putExtra("category_name", ((GameSummary) this.owner.items.get(pos)).name);
        this.owner.startActivity(intent);
    }
}
