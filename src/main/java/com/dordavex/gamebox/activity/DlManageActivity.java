/*
 * Shows download management as two tabs, built from DownloadingFragment and
 * DownloadFinishFragment. It uses the same tab setup as the other tabbed screens: a titles array,
 * a fragment list, a shared adapter and a tab strip linked to the pager. After the views exist,
 * onCreate passes 7 to PageViewApi.report.
 */
package com.dordavex.gamebox.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.dordavex.gamebox.account.DownloadFinishFragment;
import com.dordavex.gamebox.account.DownloadingFragment;
import com.dordavex.gamebox.adapter.TabFragmentAdapter;
import com.dordavex.gamebox.api.PageViewApi;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

public class DlManageActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabFragmentAdapter pagerAdapter;
    private ArrayList fragments;

    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        String[] titles = {"正在下载", "下载完成"};
        for (String s : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(s));
        }

        fragments = new ArrayList();
        fragments.add(new DownloadingFragment());
        fragments.add(new DownloadFinishFragment());

        viewPager = (ViewPager) findViewById(R.id.vp);
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 2 keeps both fragments alive, so the hidden tab is not
        // destroyed and rebuilt on each swipe.
        viewPager.setOffscreenPageLimit(2);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle("下载管理");
        setContentView(R.layout.activity_dl_manage);

        initView();
        // Runs only after initView and once per creation of the screen, so a recreated activity
        // reports again.
        PageViewApi.report(7);
    }

}
