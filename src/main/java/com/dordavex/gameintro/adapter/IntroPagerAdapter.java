package com.dordavex.gameintro.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.s;
import android.support.v4.app.z;
import android.view.ViewGroup;

import java.util.ArrayList;

public class IntroPagerAdapter extends z {

    private ArrayList fragments;

    public IntroPagerAdapter(s fm,ArrayList fragments) {
        super(fm);
        this.fragments = fragments;
    }

    // item position: -2 means the page is always recreated
    @Override
    public int a(Object object) {
        return -2;
    }

    // page fragment at the given position
    @Override
    public Fragment a(int position) {
        return (Fragment) fragments.get(position);
    }

    // instantiate the page in the container
    @Override
    public Object a(ViewGroup container, int position) {
        final Object obj = super.a(container, position);
        return (Fragment) obj;
    }

    // page count
    @Override
    public int b() {
        return fragments.size();
    }


}
