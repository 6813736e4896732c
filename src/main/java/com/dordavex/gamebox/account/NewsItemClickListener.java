/*
 * Item click handler for the news list: opens NewsDetailActivity for the article at the clicked
 * position and passes its id as article_id.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dordavex.gamebox.activity.NewsDetailActivity;
import com.dordavex.gamebox.data.ArticleInfo;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    NewsItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int index, long id) {
        // The position indexes newsItems, the list the news adapter was built with, so it maps
        // straight to the tapped article.
        ArticleInfo article = (ArticleInfo) fragment.newsItems.get(index);
        Intent intent = new Intent(fragment.getActivity(), NewsDetailActivity.class);
        intent.putExtra("article_id", article.id);
        fragment.startActivity(intent);
    }
}
