/*
 * Deferred runnable that reports a wrapped position to the forwarder's delegate. It reads delegate
 * when it runs, not when it is created.
 */
package com.dordavex.gamebox.view;

class PageSelectedTask implements Runnable {
    final PageChangeForwarder host;
    final int position;

    PageSelectedTask(PageChangeForwarder host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void run() {
        host.delegate.onPageSelected(position);
    }
}
