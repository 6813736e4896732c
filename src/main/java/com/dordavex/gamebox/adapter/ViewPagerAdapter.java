package com.dordavex.gamebox.adapter;

import android.support.v4.view.bo;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 以View列表为页面的adapter
 */
public class ViewPagerAdapter extends bo {
	private ArrayList views ;

	public ViewPagerAdapter( ArrayList views ) {
		this.views = views;
	}

	/**
	 * A view can have only one parent. Adding one that is still attached elsewhere throws
	 * IllegalStateException.
	 */
	@Override
	public Object a( ViewGroup container, int position ) {
		View view =  (View) views.get( position );
		container.addView( ( View ) view );
		return view;
	}

	/**
	 * Removing the page lets the same view be added again when it is reinstantiated.
	 */
	@Override
	public void a( ViewGroup container, int position, Object object ) {
		container.removeView( (View) object );
	}

	/**
	 * The page object is the view itself, so identity comparison is enough.
	 */
	@Override
	public boolean a( View view, Object object ) {
		return view == object;
	}

	@Override
	public int b() {
		return views.size();
	}
	
}
