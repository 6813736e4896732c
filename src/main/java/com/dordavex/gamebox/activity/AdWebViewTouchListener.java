/*
 * Touch listener that gives a view focus on press or release when it lacks focus, then leaves the
 * touch to the view itself.
 */
package com.dordavex.gamebox.activity;

import android.view.MotionEvent;
import android.view.View;

class AdWebViewTouchListener implements View.OnTouchListener {
    final AdWebViewActivity activity;

    AdWebViewTouchListener(AdWebViewActivity a) {
        activity = a;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view still handles it.
        return false;
    }
}
