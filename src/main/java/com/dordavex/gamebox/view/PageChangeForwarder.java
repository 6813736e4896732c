/*
 * Listener on an AutoScrollViewPager that keeps looping seamless and forwards events to an
 * optional delegate in wrapped-item terms. When scrolling settles on an edge copy, it jumps there
 * without animation through the pager's setCurrentItem. Scroll and selection positions are shifted
 * down by one before reaching the delegate. Selections are posted to the pager so that the
 * delegate runs after this callback returns.
 */
package com.dordavex.gamebox.view;

import android.support.v4.view.ViewPager;

/**
 * 转发OnPageChangeListener事件，用于处理循环播放及indicator位置
 */
class PageChangeForwarder implements ViewPager.OnPageChangeListener {
    final AutoScrollViewPager pager;

    // 上一次选中的位置
    private int lastPosition;

    // 代理OnPageChangeListener
    ViewPager.OnPageChangeListener delegate;

    public PageChangeForwarder(AutoScrollViewPager pager) {
        this.pager = pager;
        // 初始为-1
        lastPosition = -1;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 滚动停止时处理首尾循环
        if (state == ViewPager.SCROLL_STATE_IDLE && pager.getCount() > 1) {
            if (pager.getCurrentItemOfWrapper() == 0) {
                // 滚动到第一页，设置到倒数第2页
                pager.setCurrentItem(pager.getCount() - 1, false);
            } else if (pager.getCurrentItemOfWrapper() == pager.getCountOfWrapper() - 1) {
                // 滚动到最后一页，设置到第一页
                pager.setCurrentItem(0, false);
            }
        }

        if (delegate != null) {
            delegate.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (delegate != null) {
            // Scrolls on position 0 or past getCount() are not forwarded; others are shifted by
            // one, e.g. 2 becomes 1.
            if (position > 0 && position <= pager.getCount()) {
                delegate.onPageScrolled(position - 1, positionOffset, positionOffsetPixels);
            }
        }
    }

    public void setDelegate(ViewPager.OnPageChangeListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onPageSelected(final int position) {
        if (delegate != null) {
            int wrappedPosition = 0;
            if (position == 0) {
                wrappedPosition = pager.getCount() - 1;
            } else if (position == pager.getCountOfWrapper() - 1) {
                wrappedPosition = 0;
            } else {
                wrappedPosition = position - 1;
            }

            lastPosition = wrappedPosition;
            // Posting runs the delegate call later on the pager's UI queue instead of inside this
            // callback.
            pager.post(new PageSelectedTask(this, wrappedPosition));
        }
    }
}
