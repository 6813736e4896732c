/*
 * Forwards a page change from the list view to GiftListFragment.loadGifts, passing the page index
 * on unchanged.
 */
package com.dordavex.gamebox.account;

import com.dordavex.gamebox.view.PageChangeCallback;

class GiftListLoadListener implements PageChangeCallback {
	final GiftListFragment fragment;

	GiftListLoadListener(GiftListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageChanged(int newPageIndex) {
		fragment.loadGifts(newPageIndex);
	}
}
