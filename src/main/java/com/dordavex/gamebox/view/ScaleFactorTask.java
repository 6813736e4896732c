/*
 * Runnable that sets the pager's scroller duration factor when it runs, so the change can be
 * posted for later.
 */
package com.dordavex.gamebox.view;

class ScaleFactorTask implements Runnable {
    final AutoScrollViewPager pager;
    final double factor;

    ScaleFactorTask(AutoScrollViewPager pager, double factor) {
        this.pager = pager;
        this.factor = factor;
    }

    @Override
    public void run() {
        pager.scroller.setScrollFactor(factor);
    }
}
