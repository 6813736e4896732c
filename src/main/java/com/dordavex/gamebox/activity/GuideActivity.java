/*
 * Builds a three-page swipeable intro from three inflated layouts, kept in pages and handed to
 * ViewPagerAdapter. Only the last page wires its begin button, to GuideFinishListener.
 */
package com.dordavex.gamebox.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.dordavex.gamebox.adapter.ViewPagerAdapter;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {
    private ViewPager viewPager;
    private ArrayList pages;
    private ViewPagerAdapter pagerAdapter;

    private void initView() {
        pages = new ArrayList();

        viewPager = (ViewPager) findViewById(R.id.vp);
        LayoutInflater inflater = LayoutInflater.from(this);
        View firstView = inflater.inflate(R.layout.guide1, null);
        View secondView = inflater.inflate(R.layout.guide2, null);
        View thirdView = inflater.inflate(R.layout.guide3, null);
        // The order in the list is the swipe order, so the begin button ends up on the last page.
        pages.add(firstView);
        pages.add(secondView);
        pages.add(thirdView);
        pagerAdapter = new ViewPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);

        // Looked up on thirdView rather than on the activity, because that page is a separately
        // inflated tree that is not yet in the activity's view hierarchy when this runs.
        View beginButton = thirdView.findViewById(R.id.iv_begin);
        beginButton.setOnClickListener(new GuideFinishListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initView();
    }
}
