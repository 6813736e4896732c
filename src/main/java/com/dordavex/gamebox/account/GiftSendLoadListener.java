/*
 * Forwards a page change from the list view to GiftSendFragment.loadSendGifts, passing the page
 * index on unchanged.
 */
package com.dordavex.gamebox.account;

import com.dordavex.gamebox.view.PageChangeCallback;

class GiftSendLoadListener implements PageChangeCallback {
	final GiftSendFragment fragment;

	GiftSendLoadListener(GiftSendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageChanged(int newPageIndex) {
		fragment.loadSendGifts(newPageIndex);
	}
}
