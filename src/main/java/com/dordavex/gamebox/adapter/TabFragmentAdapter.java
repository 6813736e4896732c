package com.dordavex.gamebox.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 带标题的Fragment页面adapter
 */

public class TabFragmentAdapter extends FragmentPagerAdapter {
	private ArrayList fragments; 
	private String[] titles;

	/**
	 * titles must have at least as many entries as fragments, or getPageTitle throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public TabFragmentAdapter( FragmentManager fm, ArrayList fragments, String[] titles) {
		super(fm);
		this.fragments =  fragments;
		this.titles = titles;
	}
	
	@Override
	public int getItemPosition( Object object ) {
		// -2：每次刷新都视为位置已变化
		return POSITION_NONE;
	}

	/**
	 * position must lie within the list. No fallback is applied here.
	 */
	@Override
	public Fragment getItem( int position ) {
		return (Fragment) fragments.get( position );
	}


	@Override
	public Object instantiateItem( ViewGroup container, int position ) {
		
		// Cast to Fragment, so whatever super.instantiateItem returns must be a Fragment.
		return (Fragment)super.instantiateItem( container, position );
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
	
	/**
	 * 返回页面标题
	 */
	@Override
	public CharSequence getPageTitle( int position ) {
		return titles[position];
	}
	
	
}
