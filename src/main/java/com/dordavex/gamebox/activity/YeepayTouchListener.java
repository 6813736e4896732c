/*
 * Touch listener that requests focus for the touched view on press and on release whenever it
 * lacks focus.
 */
package com.dordavex.gamebox.activity;

import android.view.MotionEvent;
import android.view.View;

class YeepayTouchListener implements View.OnTouchListener {
	final YeepayWebActivity activity;

	YeepayTouchListener(YeepayWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			// The check avoids calling requestFocus again on a view that already holds focus.
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;

		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still runs
		// after focus is taken.
		return false;
	}
}
