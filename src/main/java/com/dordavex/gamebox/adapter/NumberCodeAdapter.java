/*
 * Lists activation codes, one row per LotteryInfo, with an icon, a title, the code, an expiry and
 * a copy button. getView inflates item_number_code only for new rows and caches the row's views in
 * a NumberCodeHolder tag before bindView fills them. Each copy button carries its row position in
 * its tag. onClick uses that position to find the entry, puts the bare code on the system
 * clipboard and shows a toast.
 */
package com.dordavex.gamebox.adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.data.LotteryInfo;
import com.dordavex.gamebox.support.DisplayOptions;
import com.dordavex.gamebox.view.ToastUtils;
import com.dordavex.gameinfo.R;

import java.util.ArrayList;

/**
 * 激活码适配器
 */
public class NumberCodeAdapter extends BaseAdapter implements View.OnClickListener {

	private LayoutInflater inflater = LayoutInflater.from( MyApplication.getInstance() );
	private ArrayList items;
	/**
	 * The legacy android.text clipboard service, fetched once from the application context in the
	 * constructor and reused for every copy.
	 */
	ClipboardManager clipboardManager ;

	public NumberCodeAdapter( ArrayList items ) {
		this.items = items;
		clipboardManager = (ClipboardManager) MyApplication.getInstance().getSystemService( Context.CLIPBOARD_SERVICE ); 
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
		NumberCodeHolder holder;
		if ( convertView == null ) {
			convertView = inflater.inflate( R.layout.item_number_code, parent, false );
			holder = new NumberCodeHolder();
			holder.icon = (ImageView) convertView.findViewById( R.id.iv_icon );
			holder.name = (TextView) convertView.findViewById( R.id.tv_name );
			holder.code = (TextView) convertView.findViewById( R.id.tv_code );
			holder.endTime = (TextView) convertView.findViewById( R.id.tv_end_time );
			holder.copyButton = (TextView) convertView.findViewById( R.id.tv_copy );

			convertView.setTag( holder );
		} else {
			holder = (NumberCodeHolder) convertView.getTag();
		}
		bindView( holder, position );
		return convertView;
	}

	private void bindView( NumberCodeHolder holder, int position ) {

		LotteryInfo lotteryInfo = (LotteryInfo) items.get( position );
		ImageLoader.getInstance().displayImage( lotteryInfo.icon, holder.icon, DisplayOptions.defaultIconOptions );
		holder.name.setText( lotteryInfo.title );
		// The view shows a label prefix in front of the code, while onClick copies only the raw
		// code string.
		holder.code.setText( "激活码：" + lotteryInfo.code );
		holder.endTime.setText( "有效期：" + lotteryInfo.endTime );
		// The tag is rewritten on every bind because recycling moves the same button to new
		// positions.
		holder.copyButton.setTag( position );
		holder.copyButton.setOnClickListener( this );
	}

	@Override
	public void onClick( View v ) {
		switch ( v.getId() ) {
		case R.id.tv_copy:

			// The switch on the view id means only clicks on the copy button act; any other view
			// passed in does nothing.
			int position = (Integer) v.getTag();
			LotteryInfo lotteryInfo = (LotteryInfo) items.get( position );
			clipboardManager.setText(lotteryInfo.code);
			ToastUtils.showMessage( "已复制到剪切板" );
			break;

		}
	}

}
