/*
 * Shows the game ranking list, one row per GameInfo with an icon, a name, the download count and
 * size, a description and a download button. getView inflates item_rankings only for new rows and
 * keeps the views in a RankingsHolder tag, then bindView fills them. Depending on the entry's
 * state, a row shows either a ProgressBar with the download percentage or the count-and-size text.
 * onClick maps the button's tagged position back to the entry and starts its download with 3 as
 * the second argument, where the other game lists here pass 1.
 */
package com.dordavex.gamebox.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.support.DisplayOptions;
import com.dordavex.gamebox.support.DownloadPaths;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

/**
 * 游戏排行Adapter
 */
public class RankingsAdapter extends BaseAdapter implements View.OnClickListener {

	private LayoutInflater inflater = LayoutInflater.from( MyApplication.getInstance() );
	private ArrayList items;

	public RankingsAdapter( ArrayList items ) {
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
		RankingsHolder holder;
		if ( convertView == null ) {
			convertView = inflater.inflate( R.layout.item_rankings, parent, false );
			holder = new RankingsHolder();
			holder.icon = (ImageView) convertView.findViewById( R.id.iv_icon );
			holder.name = (TextView) convertView.findViewById( R.id.tv_name );
			holder.concat = (TextView) convertView.findViewById( R.id.tv_concat );
			holder.desc = (TextView) convertView.findViewById( R.id.tv_desc );
			holder.downloadButton = (TextView) convertView.findViewById( R.id.tv_download );
			holder.progress = (ProgressBar) convertView.findViewById( R.id.pb_num );
			convertView.setTag( holder );
		} else {
			holder = (RankingsHolder) convertView.getTag();
		}
		bindView( holder, position );
		return convertView;
	}

	private void bindView( RankingsHolder holder, int position ) {

		GameInfo infoTemp = (GameInfo) items.get( position );
		ImageLoader.getInstance().displayImage( infoTemp.icon, holder.icon, DisplayOptions.defaultIconOptions );
		holder.name.setText( infoTemp.name );
		// For example, download 5000 with size 30M gives "大于5000人下载|30M".
		holder.concat.setText( "大于" + infoTemp.download+ "人下载"+"|" + infoTemp.size );
		holder.desc.setText( infoTemp.desc );
		// The tag is reset on every bind so that a recycled button reports its current position.
		holder.downloadButton.setTag( position );
		holder.downloadButton.setOnClickListener( this );
		// 状态不是0、-3、1、2时显示进度条
		if(infoTemp.state != 0
				&& infoTemp.state != -3
				&& infoTemp.state != 1
				&& infoTemp.state != 2){
			
			// Each branch sets the visibility of both views, so a recycled row shows exactly one
			// of them.
			holder.concat.setVisibility( View.GONE );
			holder.progress.setVisibility( View.VISIBLE );
			holder.progress.setProgress( infoTemp.downloadPercent );
		}else{
			GameInfo.setButtonState( infoTemp.state, holder.downloadButton );
					
			holder.progress.setVisibility( View.GONE );
			holder.concat.setVisibility( View.VISIBLE );
		}
		
		// This runs after the branch for every state, so the button always ends up matching the
		// entry's state.
		GameInfo.setButtonState( infoTemp.state, holder.downloadButton );
	}

	@Override
	public void onClick( View v ) {
		switch ( v.getId() ) {
		case R.id.tv_download:
			int position = (Integer) v.getTag();
			GameInfo gameInfo = (GameInfo) items.get( position );
			DownloadPaths.startDownload( gameInfo, 3 );
			break;
		}
	}
}
