/*
 * Supplies the pager with fragments from a list that the caller builds: a position indexes
 * straight into that list, and the count is its size.
 */
package com.dordavex.gameintro.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class IntroPagerAdapter extends FragmentPagerAdapter {

    private ArrayList fragments;

    public IntroPagerAdapter(FragmentManager fm,ArrayList fragments) {
        super(fm);
        this.fragments = fragments;
    }

    // item position: POSITION_NONE, so the page is always recreated
    @Override
    public int getItemPosition(Object object) {
        // Every notifyDataSetChanged therefore removes and re-adds each page; FragmentPagerAdapter
        // reattaches fragments it already holds.
        return POSITION_NONE;
    }

    // page fragment at the given position
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager has no fragment for the
        // position yet; later visits reuse the stored one.
        return (Fragment) fragments.get(position);
    }

    // instantiate the page in the container
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    // page count
    @Override
    public int getCount() {
        return fragments.size();
    }


}
