/*
 * Hosts the gift center as two tabs over a ViewPager: GiftSendFragment first and GiftListFragment
 * second. The tab titles and fragments are passed to TabFragmentAdapter in matching order. The
 * starting page comes from the "page_item" extra.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.dordavex.gamebox.account.GiftListFragment;
import com.dordavex.gamebox.account.GiftSendFragment;
import com.dordavex.gamebox.adapter.TabFragmentAdapter;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

/**
 * 礼包发号中心activity
 */
public class BoxNumberActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ArrayList fragments;
    private TabFragmentAdapter pagerAdapter;
    private ViewPager viewPager;
    private GiftListFragment numberFragment;



    private void initTabs() {
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Each title's index must match its fragment's index in fragments; the adapter pairs them
        // by position.
        String tabItems[] = new String[2];
        tabItems[0] = "发号中心";
        tabItems[1] = "存号箱";
        for (String content : tabItems) {
            tabLayout.addTab(tabLayout.newTab().setText(content));
        }
        numberFragment = new GiftListFragment();
        fragments = new ArrayList();
        fragments.add(new GiftSendFragment());
        fragments.add(numberFragment);
        viewPager = (ViewPager)findViewById(R.id.vp);
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, tabItems);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages alive while switching, so neither fragment is rebuilt.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        // Defaults to 0, the first tab. ViewPager clamps an out-of-range value into 0..1.
        viewPager.setCurrentItem(getIntent().getIntExtra("page_item", 0));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("礼包中心");
        setContentView(R.layout.activity_box_number);
        initTabs();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key starts MainActivity, then the default back handling finishes this one.
            Intent mainIntent = new Intent(this, MainActivity.class);
            startActivity(mainIntent);
        }
        return super.onKeyDown(keyCode, event);
    }
}
