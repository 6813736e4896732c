/*
 * Runs the first-launch guide. Four inflated page layouts go into a ViewPagerAdapter on the
 * gride_vp pager. Only the last page's begin view gets a GuideClickListener, which is the one way
 * out to IntroMainActivity. onCreate must set the layout before initPages, because the pager is
 * looked up from it.
 */
package com.dordavex.gameintro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.dordavex.gamebox.adapter.ViewPagerAdapter;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

public class IntroGrideActivity extends Activity {

    private ViewPagerAdapter pagerAdapter;
    private ViewPager pager;
    private ArrayList pages;

    private void initPages(){
        pages = new ArrayList();

        pager = (ViewPager) findViewById(R.id.gride_vp);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Pages are inflated without a parent; the pager adapter attaches them later.
        View page1 = inflater.inflate(R.layout.intro_guide1,null);
        View page2 = inflater.inflate(R.layout.intro_guide2,null);
        View page3 = inflater.inflate(R.layout.intro_guide3,null);
        View page4 = inflater.inflate(R.layout.intro_guide4,null);

        pages.add(page1);
        pages.add(page2);
        pages.add(page3);
        pages.add(page4);

        pagerAdapter = new ViewPagerAdapter(pages);
        pager.setAdapter(pagerAdapter);

        // The begin control is looked up in page4 only, so swiping through the earlier pages never
        // leaves the guide.
        View okView = page4.findViewById(R.id.iv_begin);
        okView.setOnClickListener(new GuideClickListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_gride);
        initPages();
    }
}
