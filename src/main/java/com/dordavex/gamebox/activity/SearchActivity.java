/*
 * Search screen made of two fragments declared in its layout. The input field and both fragments
 * are kept in package fields so that SearchClickListener, attached in onCreate, can reach them.
 */
package com.dordavex.gamebox.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.EditText;

import com.dordavex.gamebox.account.HotSearchFragment;
import com.dordavex.gamebox.account.SearchFragment;
import com.dordavex.gameinfo.R;

/**
 * Game search: hot games until a keyword is searched, then the results in their place.
 */
public class SearchActivity extends BaseActivity {
    EditText searchInput;
    HotSearchFragment hotSearchFragment;
    SearchFragment searchResultFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle("搜索");
        setContentView(R.layout.activity_search);

        searchInput = (EditText) findViewById(R.id.et_search);
        // The listener is attached after searchInput is found, so a click always sees the field.
        findViewById(R.id.tv_search).setOnClickListener(new SearchClickListener(this));

        // Both fragments come from the layout; the results stay hidden until the first search.
        FragmentManager fm = getSupportFragmentManager();
        hotSearchFragment = (HotSearchFragment) fm.findFragmentById(R.id.fragment_hot_search);
        searchResultFragment = (SearchFragment) fm.findFragmentById(R.id.fragment_search);
        // The fragment manager applies the commit asynchronously. Until the first search, the
        // hot-search fragment is the only visible view.
        fm.beginTransaction().hide(searchResultFragment).commit();
    }
}
