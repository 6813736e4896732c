/*
 * Supplies the fragments from a list to a ViewPager, one page per element. getItem returns the
 * fragment at the position, and falls back to the first fragment for any position at or past the
 * end; with 3 fragments, position 5 yields fragment 0.
 */
package com.dordavex.gamebox.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的adapter
 */
public class FragmentListAdapter extends FragmentPagerAdapter {
	public List fragments;

	public FragmentListAdapter( FragmentManager fm, List fragments ) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem( int position ) {
		if ( position < fragments.size() ) {
			return (Fragment) fragments.get( position );
		}
		return (Fragment) fragments.get( 0 );
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
