/*
 * Runnable that moves the pager to position 0 without animation when run.
 */
package com.dordavex.gamebox.view;

class ResetPositionTask implements Runnable {
    final AutoScrollViewPager pager;

    ResetPositionTask(AutoScrollViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        // 跳至Position为0的页面
        pager.setCurrentItem(0, false);
    }
}
