package com.dordavex.gameintro.activity;

import android.support.v4.view.dw;

import com.dordavex.gameinfo.R;

class MainPageChangeListener implements dw{

    final IntroMainActivity activity;

    MainPageChangeListener(IntroMainActivity activity){
        this.activity = activity;
    }

    // scroll state changed
    @Override
    public void a(int i) {

    }

    // page scrolled
    @Override
    public void a(int i, float v, int i2) {

    }

    // page selected: keep the tab group in sync
    @Override
    public void b(int i) {
        activity.fragments.get(i);
        if(i==0){
            activity.tabGroup.check(R.id.rb_home);
        }else if(i==1){
            activity.tabGroup.check(R.id.rb_news);
        }
    }
}
