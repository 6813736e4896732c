/*
 * Keeps the radio tab group matched to the pager. When a page is selected, position 0 checks the
 * home tab and position 1 checks the news tab; the scroll callbacks do nothing.
 */
package com.dordavex.gameintro.activity;

import android.support.v4.view.ViewPager;

import com.dordavex.gameinfo.R;

class MainPageChangeListener implements ViewPager.OnPageChangeListener{

    final IntroMainActivity activity;

    MainPageChangeListener(IntroMainActivity activity){
        this.activity = activity;
    }

    // scroll state changed
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    // page scrolled
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    // page selected: keep the tab group in sync
    @Override
    public void onPageSelected(int position) {
        activity.fragments.get(position);
        if(position==0){
            // check triggers MainCheckedListener, which asks the pager for the page it already
            // shows. The pager then reports no new selection, so the two listeners do not loop.
            activity.tabGroup.check(R.id.rb_home);
        }else if(position==1){
            activity.tabGroup.check(R.id.rb_news);
        }
    }
}
