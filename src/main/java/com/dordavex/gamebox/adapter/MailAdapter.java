/*
 * Lists inbox messages; each row shows a title, a description coloured by read state, and the
 * message body rendered as HTML in an embedded WebView. getView inflates item_mail only for new
 * rows and keeps the looked-up views in a MailHolder stored as the tag. bindView fills those views
 * for the position. Each bind attaches a new MailTouchListener to the WebView, which sets whether
 * the list may take over touch gestures, and a new MailWebViewClient built with this adapter.
 */
package com.dordavex.gamebox.adapter;

import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.InboxMessage;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

/**
 * 邮件列表Adapter
 */
public class MailAdapter extends BaseAdapter implements View.OnClickListener {

	public LayoutInflater inflater = LayoutInflater.from( MyApplication.getInstance() );
	private ArrayList items;

	public MailAdapter( ArrayList items ) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem( int position ) {
		return items.get( position );
	}

	@Override
	public long getItemId( int position ) {
		return position;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {
		MailHolder holder;
		if ( convertView == null ) {
			convertView = inflater.inflate( R.layout.item_mail, parent, false );
			holder = new MailHolder();
			holder.expandable = (LinearLayout) convertView.findViewById( R.id.expandable );
			holder.header = (LinearLayout) convertView.findViewById( R.id.header );
			holder.title = (TextView) convertView.findViewById( R.id.title_tv );
			holder.desc = (TextView) convertView.findViewById( R.id.desc_tv );
			holder.webView = (WebView) convertView.findViewById( R.id.wv );
			convertView.setTag( holder );
		} else {
			holder = (MailHolder) convertView.getTag();
		}
		bindView( holder, position );
		return convertView;
	}

	private void bindView( MailHolder holder, int position ) {

		InboxMessage message = (InboxMessage) items.get( position );
		holder.title.setText( message.title );
		holder.desc.setText( message.description );
		// A read message gets a black description and an unread one gets an opaque orange one, so
		// a recycled row never keeps the colour of its previous message.
		if ( message.isRead ) {
			holder.desc.setTextColor( Color.BLACK);
		} else {
			holder.desc.setTextColor( Color.argb( 0xFF, 0xFF, 0x66, 0x00) );
		}
		// The settings belong to this row's WebView, so the changes below are applied again on
		// every bind, including to recycled rows.
		WebSettings webSettings = holder.webView.getSettings();

		holder.webView.setOnTouchListener( new MailTouchListener( this,  holder ) );
		holder.webView.setWebViewClient( new MailWebViewClient(this) );
		
		// File access and JavaScript are switched off before the content is loaded, so the message
		// HTML is rendered without running scripts.
		webSettings.setAllowFileAccess( false );
		webSettings.setJavaScriptEnabled( false );
		// Translucent light grey background, with an alpha of 0xD8 out of 0xFF.
		holder.webView .setBackgroundColor( Color.argb( 0xD8, 0xD8, 0xD8, 0xD8 ) );
		holder.webView.setScrollBarStyle( WebView.SCROLLBARS_INSIDE_OVERLAY );
		
		// setLayerType exists only from API 11 (Honeycomb), so the guard keeps older devices from
		// calling it; on newer devices the WebView is drawn in software.
		if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			 holder.webView .setLayerType( View.LAYER_TYPE_SOFTWARE, null );
		}
		
		// With a null base URL the WebView uses about:blank as the page address, and the string is
		// read as UTF-8 HTML.
		holder.webView.loadDataWithBaseURL( null, message.content, "text/html","utf-8", null);
	}

	@Override
	public void onClick( View v ) {

	}

}
