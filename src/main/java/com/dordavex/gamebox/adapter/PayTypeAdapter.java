/*
 * Shows payment options, one row per entry in names, each with a background taken from
 * backgroundIds and a name label. getView reuses the PayTypeHolder from a recycled row's tag, or
 * otherwise inflates item_paytype. Both sparse arrays are read with the row position as the key,
 * so their keys need to run from 0 to size-1.
 */
package com.dordavex.gamebox.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordavex.gameinfo.R;

public class PayTypeAdapter extends BaseAdapter {
	
	private Context context;
	
	private SparseArray names;
	private SparseIntArray backgroundIds;
	
	public PayTypeAdapter( Context context, SparseArray names, SparseIntArray backgroundIds ) {
		this.context = context;
		this.names = names;
		this.backgroundIds = backgroundIds;
	}
	
	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem( int position ) {
		return null;
	}

	@Override
	public long getItemId( int position ) {
		return 0;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {
		
		PayTypeHolder holder = null;
		if ( convertView == null ) {
			// With a null root, the layout attributes on the item's root view are not applied
			// against the list.
			convertView = LayoutInflater.from(context).inflate( R.layout.item_paytype, null );
			holder = new PayTypeHolder( this );
			holder.typeView = (TextView) convertView.findViewById( R.id.pay_type );
			holder.nameView = (TextView) convertView.findViewById( R.id.pay_name );
			convertView.setTag( holder );
		} else {
			holder = (PayTypeHolder) convertView.getTag();
		}
		
		// SparseIntArray.get returns 0 for a missing key, and resource 0 clears the background;
		// names keyed 0 and 1 with ids keyed only 0 leave row 1 without a background.
		holder.typeView.setBackgroundResource( backgroundIds.get( position ) );
		holder.nameView.setText( (CharSequence) names.get( position ) );
		
		return convertView;
	}

}
