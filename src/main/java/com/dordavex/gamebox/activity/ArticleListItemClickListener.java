/*
 * Opens ArticleDetailActivity for the tapped article of ArticleListActivity, passing the article's
 * id as the int extra "article_id".
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dordavex.gamebox.data.MessageInfo;

class ArticleListItemClickListener implements AdapterView.OnItemClickListener {

    final ArticleListActivity activity;

    ArticleListItemClickListener(ArticleListActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The extra row at the end of the list (footer) is not an article
        if (position != activity.articleList.size()) {
            // With 20 articles, positions 0 to 19 open articles and position 20, the footer, is
            // ignored.
            Intent intent = new Intent(activity, ArticleDetailActivity.class);
            // Position indexes articleList directly, so rows are assumed to start at 0 with no
            // header rows.
            int articleId = ((MessageInfo) activity.articleList.get(position)).id;
            // The id is put as an int, so the detail screen must read it with getIntExtra.
            intent.putExtra("article_id", articleId);
            activity.startActivity(intent);
        }
    }
}
