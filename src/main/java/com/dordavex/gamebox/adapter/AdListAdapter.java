/*
 * Shows a list of games, one row per GameInfo, each with an icon, a name, the type and size, a
 * player count and a download button. getView inflates item_ads_dalog only when no recycled row is
 * passed in, and stores the looked-up child views in an ItemViewHolder kept as the row's tag.
 * bindView then fills those views for the position. The adapter is also the button's click
 * listener: the position held in the button's tag leads onClick back to the list entry, which goes
 * to DownloadPaths.startDownload.
 */
package com.dordavex.gamebox.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.support.DisplayOptions;
import com.dordavex.gamebox.support.DownloadPaths;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

/**
 * 广告弹窗Adapter
 */
public class AdListAdapter extends BaseAdapter implements View.OnClickListener{
	private LayoutInflater inflater = LayoutInflater.from( MyApplication.getInstance() );
	/**
	 * The list is held by reference, not copied, and every element must be a GameInfo, because
	 * bindView and onClick cast each one without a check.
	 */
	private  ArrayList items;
	
	public AdListAdapter( ArrayList items){
		this.items = items;
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get( position );
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView( int position, View convertView ,ViewGroup parent ) {
		ItemViewHolder holder;
		// Only a new row pays for inflation and findViewById; a recycled row reuses the holder
		// taken from its tag.
		if ( convertView == null ){
			convertView = inflater.inflate( R.layout.item_ads_dalog , parent, false );
			holder = new ItemViewHolder();
			holder.icon = (ImageView) convertView.findViewById( R.id.iv_icon );
			holder.name = (TextView) convertView.findViewById( R.id.tv_name );
			holder.concat = (TextView) convertView.findViewById( R.id.tv_concat );
			holder.playerCount = (TextView) convertView.findViewById( R.id.tv_dl_num );
			holder.downloadButton = (TextView) convertView.findViewById( R.id.tv_download );
			convertView.setTag(holder);
		}else{
			holder = (ItemViewHolder) convertView.getTag();
		}
		bindView( holder, position );
		return convertView;
	}

	
	
	private void bindView( ItemViewHolder holder, int position ) {
		
		GameInfo infoTemp = (GameInfo) items.get( position );
		ImageLoader.getInstance().displayImage( infoTemp.icon , holder.icon, DisplayOptions.defaultIconOptions );
		holder.name.setText( infoTemp.name );
		holder.concat.setText( infoTemp.type +"|" + infoTemp.size );
		holder.playerCount.setText( "大于" + infoTemp.download +"人在玩" );
		// The tag is rewritten on every bind because recycling moves the same button to other
		// positions; a row first shown for position 2 and reused for position 9 must report 9 when
		// clicked.
		holder.downloadButton.setTag( position);
		holder.downloadButton.setOnClickListener( this );
		GameInfo.setButtonState(infoTemp.state, holder.downloadButton);
	}
	
	@Override
	public void onClick(View v) {
		switch ( v.getId() ) {
		case R.id.tv_download:
			// getTag returns Object, so the Integer boxed in bindView is cast and unboxed here.
			int position = (Integer) v.getTag();
			GameInfo gameInfo = (GameInfo) items.get( position );
			DownloadPaths.startDownload( gameInfo, 1 );
			break;
		}		
	}

}
