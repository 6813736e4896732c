/*
 * Attached to a mail row's WebView on every bind, it sets on each touch event whether the
 * WebView's ancestors, such as the list, may intercept the gesture. Because onTouch returns false,
 * the WebView still handles the event itself.
 */
package com.dordavex.gamebox.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * 按下时允许父容器拦截触摸事件，其余事件不允许拦截
 */
class MailTouchListener implements View.OnTouchListener {

	final MailAdapter adapter;
	final MailHolder holder;
	
	
	MailTouchListener( MailAdapter adapter,  MailHolder holder ) {
		this.adapter = adapter;
		this.holder = holder;		
	}
	
	@Override
	public boolean onTouch( View v, MotionEvent event ) {
		if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
			holder.webView.requestDisallowInterceptTouchEvent( false );
		} else {
			holder.webView.requestDisallowInterceptTouchEvent( true );
		}
		return false;
	}
}
