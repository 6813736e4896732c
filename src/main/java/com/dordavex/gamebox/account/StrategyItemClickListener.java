/*
 * Opens NewsDetailActivity for the tapped strategy article, passing its id as article_id.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dordavex.gamebox.activity.NewsDetailActivity;
import com.dordavex.gamebox.data.NoticeInfo;

class StrategyItemClickListener implements AdapterView.OnItemClickListener {

    final StrategyFragment owner;

    StrategyItemClickListener(StrategyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int pos, long id) {
        // A position equal to the item count is the row past the last article, so the tap is
        // ignored; only lower positions index items.
        if (pos == this.owner.items.size())
            return; // 最后项

        NoticeInfo data = (NoticeInfo) this.owner.items.get(pos);
        Intent intent = new Intent(this.owner.getActivity(), NewsDetailActivity.class);
        intent.putExtra("article_id", data.id);
        this.owner.startActivity(intent);
    }

}
