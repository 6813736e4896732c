package com.dordavex.gamebox.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.s;
import android.support.v4.app.z;

import java.util.List;

/**
 * ViewPager的adapter
 */
public class FragmentListAdapter extends z {
	public List fragments;

	public FragmentListAdapter( s fm, List fragments ) {
		super(fm);
		this.fragments = fragments;
	}

	/**
	 * Any position past the end falls back to the first fragment. An empty list still throws
	 * IndexOutOfBoundsException.
	 */
	@Override
	public Fragment a( int position ) {
		if ( position < fragments.size() ) {
			return (Fragment) fragments.get( position );
		}
		return (Fragment) fragments.get( 0 );
	}

	@Override
	public int b() {
		return fragments.size();
	}
}
