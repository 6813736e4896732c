/*
 * Opens HomePageDetailActivity for the clicked article, passing its id under the article_id extra.
 */
package com.dordavex.gameintro.article;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dordavex.gameintro.activity.HomePageDetailActivity;

import com.dordavex.gameintro.article2.Article;

class FirstItemClickListener implements AdapterView.OnItemClickListener {

    final FirstArticleFragment fragment;

    FirstItemClickListener(FirstArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // the row after the last article is not an article
        if (position == fragment.articles.size()) return;

        // Position is used directly as the articles index. With 20 articles, positions 0 to 19
        // reach this line, and position 20 returned above.
        Article article = (Article) fragment.articles.get(position);
        Intent intent = new Intent(fragment.getActivity(), HomePageDetailActivity.class);
        intent.putExtra("article_id", article.id);
        fragment.startActivity(intent);
    }

}
