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
    public void onPageScrollStateChanged(int i) {

    }

    // page scrolled
    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    // page selected: keep the tab group in sync
    @Override
    public void onPageSelected(int i) {
        activity.fragments.get(i);
        if(i==0){
            activity.tabGroup.check(R.id.rb_home);
        }else if(i==1){
            activity.tabGroup.check(R.id.rb_news);
        }
    }
}
