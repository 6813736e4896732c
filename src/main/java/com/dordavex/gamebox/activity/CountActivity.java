/*
 * Shows two account history pages, built from PayLogFragment and ExchangeLogFragment, as swipeable
 * tabs. onCreate sets the bar title and inflates the layout before initView, because initView
 * looks up the tab strip and pager in that layout. One titles array labels both the tabs and the
 * adapter's pages, so the array and the fragment list must keep the same order and length.
 */
package com.dordavex.gamebox.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.dordavex.gamebox.account.PayLogFragment;
import com.dordavex.gamebox.account.ExchangeLogFragment;
import com.dordavex.gamebox.adapter.TabFragmentAdapter;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

public class CountActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabFragmentAdapter pagerAdapter;
    private ArrayList fragments;

    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        String[] titles = {"充值记录", "获取兑换"};
        for (String s : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(s));
        }

        fragments = new ArrayList();
        fragments.add(new PayLogFragment());
        fragments.add(new ExchangeLogFragment());

        viewPager = (ViewPager) findViewById(R.id.vp);
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so the hidden fragment stays built and is not recreated
        // on each swipe.
        viewPager.setOffscreenPageLimit(2);

        // Links the strip and the pager, so selecting a tab moves the pager and swiping the pager
        // selects the matching tab.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle("账户记录");
        setContentView(R.layout.count_activity);
        initView();
    }
}
