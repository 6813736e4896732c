/*
 * Load-more callback for the gift list: each page index the list reports is passed straight to
 * GameGiftFragment.loadGifts.
 */
package com.dordavex.gamebox.account;

import com.dordavex.gamebox.view.PageChangeCallback;

class GiftLoadMoreListener implements PageChangeCallback {
	final GameGiftFragment fragment;
	GiftLoadMoreListener(GameGiftFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onPageChanged(int pageIndex) {
		fragment.loadGifts(pageIndex);
	}
}
