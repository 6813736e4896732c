/*
 * Drives automatic paging: each message with what 0 moves the pager forward one item and then
 * queues itself again after the pager's interval. Once such a message is sent, the pager keeps
 * advancing.
 */
package com.dordavex.gamebox.view;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
    final AutoScrollViewPager pager;

    AutoScrollHandler(AutoScrollViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // 翻页
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                // interval 后继续执行任务
                sendEmptyMessageDelayed(0, pager.interval);
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
