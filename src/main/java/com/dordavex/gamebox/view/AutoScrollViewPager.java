/*
 * Wraps the caller's adapter in a LoopPagerAdapter and translates positions both ways, so callers
 * and listeners see only the wrapped numbering. A Handler message with what 0 drives the automatic
 * turns. startAutoScroll replaces any pending message, a touch or detaching cancels it, and
 * lifting the finger or attaching again re-arms it, always only with more than one page. A
 * ScaleScroller set by reflection makes automatic turns slower, and a manual swipe briefly runs at
 * factor 1.
 */
package com.dordavex.gamebox.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

/**
 * ViewPager that loops (LoopPagerAdapter puts a copy of the last page before the first and of
 * the first after the last), turns its pages by itself every interval ms while attached, and
 * reports a tap on a page to its OnPageChangedListener. Positions in and out are those of the
 * adapter given to setAdapter.
 */
public class AutoScrollViewPager extends ViewPager {
    // 自动翻页间隔
    long interval = 4000;
    // 自动翻页的滚动时长倍数
    private static final double SCROLL_FACTOR = 3;

    /**
     * Null when the reflection failed; every use checks for that and falls back to ViewPager's own
     * scrolling.
     */
    ScaleScroller scroller;
    private PagerAdapter wrappedAdapter;
    private LoopPagerAdapter wrapperAdapter;
    /**
     * Added once in the constructor. setOnPageChangeListener only swaps its delegate, so the
     * position translation stays in place.
     */
    private final PageChangeForwarder forwarder = new PageChangeForwarder(this);
    private final AutoScrollHandler handler = new AutoScrollHandler(this);
    private OnPageChangedListener pageListener;
    /**
     * The platform distance in pixels a finger may move and still count as a tap.
     */
    private final int touchSlop;
    private float downX;
    private float downY;

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        addOnPageChangeListener(forwarder);
        try {
            // ViewPager keeps its Scroller private: one whose duration scales takes its place.
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            scroller = new ScaleScroller(context, (Interpolator) interpolator.get(null));
            scroller.setScrollFactor(SCROLL_FACTOR);
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
            scroller = null;
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        wrappedAdapter = adapter;
        wrapperAdapter = adapter == null ? null : new LoopPagerAdapter(adapter);
        super.setAdapter(wrapperAdapter);
        // With zero or one page there is nothing to loop, so there is neither a reposition nor
        // auto scroll.
        if (getCount() > 1) {
            // Posted, so it runs on the UI thread after this call has returned and the new adapter
            // is set.
            post(new ResetPositionTask(this));
            startAutoScroll();
        }
    }

    /**
     * The listener gets positions of the wrapped adapter.
     */
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        forwarder.setDelegate(listener);
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        pageListener = listener;
    }

    @Override
    public int getCurrentItem() {
        // Example with 3 pages (5 wrapper positions): wrapper 0, the copy of the last page, gives
        // 2. Wrapper 4, the copy of the first page, gives 0. Wrapper 2 gives 1.
        int item = super.getCurrentItem();
        if (getCount() > 1) {
            if (item == 0) {
                item = getCount() - 1;
            } else if (item == getCountOfWrapper() - 1) {
                item = 0;
            } else {
                item -= 1;
            }
        }
        return item;
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // The reverse of getCurrentItem: page 0 goes to wrapper 1, and a single page passes
        // through unchanged. The one-argument form always scrolls smoothly.
        super.setCurrentItem(getCount() > 1 ? item + 1 : item, smoothScroll);
    }

    public int getCurrentItemOfWrapper() {
        return super.getCurrentItem();
    }

    public int getCountOfWrapper() {
        // Raw count of the loop adapter, or 0 with no adapter set.
        return wrapperAdapter == null ? 0 : wrapperAdapter.getCount();
    }

    public int getCount() {
        return wrappedAdapter == null ? 0 : wrappedAdapter.getCount();
    }

    public void startAutoScroll() {
        // Removing first keeps at most one message pending, so repeated calls restart the
        // countdown instead of stacking turns.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, interval);
    }

    public void stopAutoScroll() {
        handler.removeMessages(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getCount() > 1) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before super so no turn fires on a view that is leaving its window.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下时停止自动翻页
                stopAutoScroll();
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A finger lifted where it went down is a tap on the page.
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    performClick();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // A swipe by hand settles at normal speed; the factor returns once it has started.
                if (scroller != null) {
                    double factor = scroller.getScrollFactor();
                    scroller.setScrollFactor(1);
                    post(new ScaleFactorTask(this, factor));
                }
                // After each release the countdown starts again from the full interval.
                if (getCount() > 1) {
                    startAutoScroll();
                }
                break;
            default:
                break;
        }
        // Every event still reaches ViewPager, so dragging works after this bookkeeping.
        return super.onTouchEvent(event);
    }

    /**
     * A tap reports the page shown.
     */
    @Override
    public boolean performClick() {
        // Always returns true. With no pages, nothing is reported.
        super.performClick();
        if (pageListener != null && getCount() > 0) {
            pageListener.onPageChanged(this, getCurrentItem());
        }
        return true;
    }
}
