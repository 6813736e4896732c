/*
 * Scroller whose scrolls last scrollFactor times the requested duration. Factor 1 keeps the
 * default duration, and larger values slow scrolling.
 */
package com.dordavex.gamebox.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 可调节时间的Scroller
 *
 */
public class ScaleScroller extends Scroller {

    // 滚动时长scrollFactor倍
    private double scrollFactor = 1;

    public ScaleScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public double getScrollFactor() {
        return scrollFactor;
    }

    public void setScrollFactor(double scrollFactor) {
        this.scrollFactor = scrollFactor;
    }

    /**
     * E.g. factor 2 on 250 ms gives 500 ms; a fractional product is truncated.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Use scrollFactor weighted duration
        super.startScroll(startX, startY, dx, dy, (int) (scrollFactor * duration));
    }
}
