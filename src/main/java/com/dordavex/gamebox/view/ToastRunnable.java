package com.dordavex.gamebox.view;

/**
 * Posted to the main looper to show a toast text when ToastUtils is called from another thread.
 */
final class ToastRunnable implements Runnable{
    final CharSequence text;
    ToastRunnable(CharSequence str) {
        text = str;
    }
    @Override
    public void run() {
        ToastUtils.showOnMainThread(text);
    }
}
