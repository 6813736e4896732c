/*
 * Highlights the bottom tab that matches the ViewPager page MainActivity is showing. Every
 * selection first clears all tabs with resetTabBackgrounds, then paints one bar with the bg_blue
 * colour. Scroll callbacks are ignored.
 */
package com.dordavex.gamebox.activity;

import android.support.v4.view.ViewPager;

import com.dordavex.gameinfo.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    TabPageChangeListener(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        // The reset must come first so that only one tab stays blue. Page order is home 0,
        // category 1, rank 2, mine 3, hottest 4 and activity 5; any other index leaves every tab
        // reset.
        activity.resetTabBackgrounds();
        if (index == 0) {
            activity.homeTabBar.setBackgroundColor(activity.getResources().getColor(R.color.bg_blue));
        } else if (index == 1) {
            activity.categoryTabBar.setBackgroundColor(activity.getResources().getColor(R.color.bg_blue));
        } else if (index == 2) {
            activity.rankTabBar.setBackgroundColor(activity.getResources().getColor(R.color.bg_blue));
        } else if (index == 3) {
            activity.mineTabBar.setBackgroundColor(activity.getResources().getColor(R.color.bg_blue));
        } else if (index == 4) {
            activity.hottestTabBar.setBackgroundColor(activity.getResources().getColor(R.color.bg_blue));
        } else if (index == 5) {
            activity.activityTabBar.setBackgroundColor(activity.getResources().getColor(R.color.bg_blue));
        }
    }
}
