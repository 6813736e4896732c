/*
 * Opens ArticleDetailActivity for a tapped forum search result and passes that article's id as the
 * article_id extra.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dordavex.gamebox.data.MessageInfo;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {
    final SearchForumActivity activity;

    ArticleItemClickListener(SearchForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ArticleDetailActivity.class);
        // position indexes activity.articles directly, so that list must keep the adapter's row
        // order, and each element is cast to MessageInfo.
        intent.putExtra("article_id", ((MessageInfo) activity.articles.get(position)).id);
        activity.startActivity(intent);
    }
}
