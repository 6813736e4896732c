/*
 * Pages through a list of ready-made views. instantiateItem adds the view for a position to the
 * container and returns that view as the page key; destroyItem removes it, and isViewFromObject
 * matches the two by identity. addView throws if a view is still attached to another parent.
 */
package com.dordavex.gamebox.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 以View列表为页面的adapter
 */
public class ViewPagerAdapter extends PagerAdapter {
	private ArrayList views ;

	public ViewPagerAdapter( ArrayList views ) {
		this.views = views;
	}

	@Override
	public Object instantiateItem( ViewGroup container, int position ) {
		View view =  (View) views.get( position );
		container.addView( view );
		return view;
	}

	@Override
	public void destroyItem( ViewGroup container, int position, Object object ) {
		container.removeView( (View) object );
	}

	@Override
	public boolean isViewFromObject( View view, Object object ) {
		return view == object;
	}

	@Override
	public int getCount() {
		return views.size();
	}
	
}
