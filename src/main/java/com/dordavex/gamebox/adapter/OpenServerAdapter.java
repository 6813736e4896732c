/*
 * Lists games with their server start details, one row per GameInfo: icon, name, type and size,
 * start time, server name and a download button. getView inflates item_open_server only for new
 * rows and keeps the views in an OpenServerHolder tag; bindView then fills them. Depending on the
 * entry's state, a row shows either a MyProgress bar with the download percentage or the
 * type-and-size text in its place. onClick finds the entry from the position in the button's tag
 * and starts its download.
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
import com.dordavex.gamebox.support.DateUtil;
import com.dordavex.gamebox.support.DisplayOptions;
import com.dordavex.gamebox.support.DownloadPaths;
import com.dordavex.gamebox.view.MyProgress;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

/**
 * 开服列表Adapter
 */
public class OpenServerAdapter extends BaseAdapter implements View.OnClickListener {

	private LayoutInflater inflater = LayoutInflater.from( MyApplication.getInstance() );
	private ArrayList items;

	public OpenServerAdapter( ArrayList items ) {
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
		OpenServerHolder holder;
		if ( convertView == null ) {
			convertView = inflater.inflate( R.layout.item_open_server, parent, false );
			holder = new OpenServerHolder();
			holder.icon = (ImageView) convertView.findViewById( R.id.iv_icon );
			holder.name = (TextView) convertView.findViewById( R.id.tv_name );
			holder.concat = (TextView) convertView.findViewById( R.id.tv_concat );
			holder.time = (TextView) convertView.findViewById( R.id.tv_time );
			holder.server = (TextView) convertView.findViewById( R.id.tv_server );
			holder.downloadButton = (TextView) convertView.findViewById( R.id.tv_download );
			holder.progress = (MyProgress) convertView.findViewById( R.id.pb_num );
			convertView.setTag( holder );
		} else {
			holder = (OpenServerHolder) convertView.getTag();
		}
		bindView( holder, position );
		return convertView;
	}

	private void bindView( OpenServerHolder holder, int position ) {

		GameInfo infoTemp = (GameInfo) items.get( position );
		ImageLoader.getInstance().displayImage( infoTemp.icon, holder.icon, DisplayOptions.defaultIconOptions );
		holder.name.setText( infoTemp.name );
		// The size gets an MB suffix; for example, type RPG with size 120 gives "RPG | 120MB".
		holder.concat.setText( infoTemp.type + " | " + infoTemp.size + "MB" );
		// startTime must be a numeric string; Long.parseLong throws NumberFormatException for
		// null, empty or non-numeric text, which aborts the binding of this row.
		holder.time.setText( DateUtil.formatTime( Long.parseLong( infoTemp.startTime )));
		holder.server.setText( infoTemp.serverName );
		// The tag is rewritten on every bind so that a recycled button reports its current
		// position.
		holder.downloadButton.setTag( position );
		holder.downloadButton.setOnClickListener( this );
		GameInfo.setButtonState( infoTemp.state, holder.downloadButton );

		// 状态不是0、-3、1、2时显示进度条
		if(infoTemp.state != 0
			&& infoTemp.state != -3
			&& infoTemp.state != 1
			&& infoTemp.state != 2){
			
			// For a state such as 3, the bar replaces the size text. Each branch sets the
			// visibility of both views, so a recycled row never keeps the layout from its previous
			// state.
			holder.progress.setVisibility( View.VISIBLE );
			holder.concat.setVisibility( View.GONE );
			holder.progress.setProgress( infoTemp.downloadPercent );
			
		}else{
			GameInfo.setButtonState( infoTemp.state, holder.downloadButton );
			holder.progress.setVisibility( View.GONE );
			holder.concat.setVisibility( View.VISIBLE );
		}
	}

	@Override
	public void onClick( View v ) {
		switch ( v.getId() ) {
		case R.id.tv_download:
			int position = (Integer) v.getTag();
			GameInfo gameInfo = (GameInfo) items.get( position );
			DownloadPaths.startDownload( gameInfo, 1 );
			break;
		}

	}

}
