/*
 * Opens NewsDetailActivity with the tapped article's id, translating list positions to newsList
 * indexes.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dordavex.gamebox.data.ArticleInfo;

/**
 * Handler for news list click. List positions are offset by one; the banner header row and
 * the row after the last article are ignored.
 */
class NewsListItemClickListener implements AdapterView.OnItemClickListener {
    final NewsListActivity activity;

    NewsListItemClickListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // With three articles, positions 1 to 3 map to indexes 0 to 2. Position 0 and position 4
        // (size + 1) are skipped.
        if (position != 0 && position != activity.newsList.size() + 1) {
            ArticleInfo articleInfo = (ArticleInfo) activity.newsList.get(position - 1);
            Intent intent = new Intent(activity, NewsDetailActivity.class);
            intent.putExtra("article_id", articleInfo.id);
            activity.startActivity(intent);
        }
    }
}
