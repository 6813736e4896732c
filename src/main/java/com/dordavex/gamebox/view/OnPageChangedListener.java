package com.dordavex.gamebox.view;

/**
 * Passes the pager along with the position, so one listener can serve several pagers.
 */
public interface OnPageChangedListener {
    void onPageChanged(AutoScrollViewPager pager, int position);
}
