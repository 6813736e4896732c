package com.dordavex.gamebox.account;

import com.dordavex.gamebox.view.PageChangeListener;

class GiftListLoadListener implements PageChangeListener {
	final GiftListFragment fragment;

	GiftListLoadListener(GiftListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageChanged(int newPageIndex) {
		fragment.loadGifts(newPageIndex);
	}
}
