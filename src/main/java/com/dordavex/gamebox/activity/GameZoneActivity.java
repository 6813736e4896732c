/*
 * Shows one game's zone as three tabs, built from GameZoneDetailFragment, StrategyFragment and
 * GameGiftFragment, and opens on the tab given by the page_item extra. The game_id extra is read
 * before the tabs are built and exposed through getGameId, which returns -1 when the extra is
 * absent. Pressing back also starts MainActivity.
 */
package com.dordavex.gamebox.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.dordavex.gamebox.account.GameGiftFragment;
import com.dordavex.gamebox.account.GameZoneDetailFragment;
import com.dordavex.gamebox.account.StrategyFragment;
import com.dordavex.gamebox.adapter.TabFragmentAdapter;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

public class GameZoneActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabFragmentAdapter pagerAdapter;
    private ArrayList fragments;

    private int gameId;

    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        String[] titles = {"详情", "攻略", "礼包"};
        for (String s : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(s));
        }

        fragments = new ArrayList();
        fragments.add(new GameZoneDetailFragment());
        fragments.add(new StrategyFragment());
        fragments.add(new GameGiftFragment());

        viewPager = (ViewPager) findViewById(R.id.vp);
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 covers all three pages, so none is destroyed while another is shown.
        viewPager.setOffscreenPageLimit(3);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);

        // Must follow setAdapter; ViewPager clamps an index outside 0 to 2 to the nearest valid
        // page.
        viewPager.setCurrentItem(getIntent().getIntExtra("page_item", 0));

    }

    public int getGameId() {
        return gameId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle("游戏专区");
        setContentView(R.layout.activity_game_zone);

        gameId = getIntent().getIntExtra("game_id", -1);

        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(GameZoneActivity.this, MainActivity.class));
        }
        // super still receives the back key, so the normal back handling of this screen goes on
        // after MainActivity is started.
        return super.onKeyDown(keyCode, event);
    }

}
