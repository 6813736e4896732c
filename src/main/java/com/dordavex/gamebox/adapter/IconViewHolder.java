/*
 * RecyclerView holder that finds the ImageView with id iv once, at construction, and keeps it for
 * binding.
 */
package com.dordavex.gamebox.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dordavex.gameinfo.R;

public class IconViewHolder extends RecyclerView.ViewHolder{

	ImageView icon;
	
	public IconViewHolder(View itemView) {
		super(itemView);
		icon = (ImageView) itemView.findViewById( R.id.iv );
	}

}
