/*
 * Caches one mail row's views so getView can skip repeated findViewById calls; expandedState
 * starts at 1.
 */
package com.dordavex.gamebox.adapter;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

 /**
  * 邮件holder
  */
 class MailHolder {
	
	int expandedState = 1;
	LinearLayout expandable;
	LinearLayout header ;
	TextView title;
	TextView desc;
	WebView webView;
	
 }
