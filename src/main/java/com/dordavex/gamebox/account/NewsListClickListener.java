/*
 * Click handler for the news section's more action; it starts NewsListActivity from the fragment's
 * activity with no extras.
 */
package com.dordavex.gamebox.account;

import android.content.Intent;
import android.view.View;

import com.dordavex.gamebox.activity.NewsListActivity;

class NewsListClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    NewsListClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), NewsListActivity.class);
        fragment.startActivity(intent);
    }
}
