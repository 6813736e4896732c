package com.dordavex.gamebox.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows a list of texts, one TextView row each, its views kept in a ParentedViewHolder.
 */
class TextListAdapter extends BaseAdapter {
	private final List texts;

	TextListAdapter( List texts ) {
		this.texts = texts;
	}

	@Override
	public int getCount() {
		return texts.size();
	}

	@Override
	public Object getItem( int position ) {
		return texts.get( position );
	}

	@Override
	public long getItemId( int position ) {
		return position;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {
		ParentedViewHolder holder;
		if ( convertView == null ) {
			holder = new ParentedViewHolder( this );
			holder.label = new TextView( parent.getContext() );
			convertView = holder.label;
			convertView.setTag( holder );
		} else {
			holder = (ParentedViewHolder) convertView.getTag();
		}
		holder.label.setText( String.valueOf( texts.get( position ) ) );
		return convertView;
	}
}
