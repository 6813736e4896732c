/*
 * Shows a list of articles, one row per ArticleInfo, with the title in the row's name view.
 * getView inflates item_news only when no recycled row is passed in, and keeps the two looked-up
 * text views in a NewsHolder stored as the tag. It then binds the row for its position. The click
 * handler is declared but has an empty body.
 */
package com.dordavex.gamebox.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.ArticleInfo;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

/**
 * 新闻列表
 */
public class NewsAdapter extends BaseAdapter implements View.OnClickListener {
	private LayoutInflater inflater = LayoutInflater.from( MyApplication.getInstance() );
	/**
	 * Every element must be an ArticleInfo, because bindView casts each one without a check.
	 */
	private ArrayList items;

	public NewsAdapter( ArrayList items ) {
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
		NewsHolder holder;
		if ( convertView == null ) {
			convertView = inflater.inflate( R.layout.item_news, parent, false );
			holder = new NewsHolder();
			holder.type = (TextView) convertView.findViewById( R.id.tv_type );
			holder.name = (TextView) convertView.findViewById( R.id.tv_name );
			convertView.setTag( holder );
		} else {
			holder = (NewsHolder) convertView.getTag();
		}
		bindView( holder, position );
		return convertView;
	}

	/**
	 * Only the name view is set, so the type view keeps whatever the layout or an earlier bind
	 * left in it.
	 */
	private void bindView( NewsHolder holder, int position ) {
		ArticleInfo atcInfo = (ArticleInfo) items.get( position );
		holder.name.setText( atcInfo.title );
	}

	@Override
	public void onClick( View v ) {
	}
}
