/*
 * Wraps another PagerAdapter so a ViewPager can loop. With more than one item it reports two extra
 * pages: a copy of the last item before the first, and a copy of the first after the last. Item
 * creation maps positions back to the wrapped adapter, while view matching and removal pass the
 * position through unchanged.
 */
package com.dordavex.gamebox.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 指定PagerAdapter循环播放
 *
 */
public class LoopPagerAdapter extends PagerAdapter {
    private PagerAdapter wrappedAdapter;

    public LoopPagerAdapter(PagerAdapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 原有数据集前后各添加一个数据
        int virtualPosition = position;
        // With 3 wrapped items: position 0 maps to 2, position 4 maps to 0, and 1..3 map to 0..2.
        if (position == 0) {
            virtualPosition = wrappedAdapter.getCount() - 1;
        } else if (position == wrappedAdapter.getCount() + 1) {
            virtualPosition = 0;
        } else {
            virtualPosition = position - 1;
        }

        return wrappedAdapter.instantiateItem(container, virtualPosition);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        wrappedAdapter.destroyItem(container, position, object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return wrappedAdapter.isViewFromObject(view, object);
    }

    @Override
    public int getCount() {
        // With no wrapped adapter there are no pages.
        if (wrappedAdapter == null) {
            return 0;
        }

        // 原有一个数据时，不允许滚动
        return wrappedAdapter.getCount() > 1 ? wrappedAdapter.getCount() + 2 : wrappedAdapter.getCount();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }
}
