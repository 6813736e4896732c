/*
 * Background loop for the countdown: while the fragment's counting flag stays true it posts one
 * tick message to the fragment's handler and then sleeps 900 ms, so every button change happens in
 * CountdownHandler rather than on this thread.
 */
package com.dordavex.gamebox.account;

class CountdownRunnable implements Runnable {
    final CodeClickListener clickListener;

    CountdownRunnable(CodeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        while (clickListener.fragment.counting) {
            clickListener.fragment.countdownHandler.sendEmptyMessage(666);
            try {
                Thread.sleep(900);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
