package com.dordavex.gamebox.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.s;
import android.support.v4.app.z;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 带标题的Fragment页面adapter
 */

public class TabFragmentAdapter extends z {
	private ArrayList fragments; 
	private String[] titles;

	/**
	 * titles must have at least as many entries as fragments, or c throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public TabFragmentAdapter( s fm, ArrayList fragments, String[] titles) {
		super(fm);
		this.fragments =  fragments;
		this.titles = titles;
	}
	
	@Override
	public int a( Object object ) {
		// -2：每次刷新都视为位置已变化
		return -2;
	}

	/**
	 * position must lie within the list. No fallback is applied here.
	 */
	@Override
	public Fragment a( int position ) {
		return (Fragment) fragments.get( position );
	}


	@Override
	public Object a( ViewGroup container, int position ) {
		
		// Cast to Fragment, so whatever super.a returns must be a Fragment.
		return (Fragment)super.a( container, position );
	}

	@Override
	public int b() {
		return fragments.size();
	}
	
	/**
	 * 返回页面标题
	 */
	@Override
	public CharSequence c( int position ) {
		return titles[position];
	}
	
	
}
