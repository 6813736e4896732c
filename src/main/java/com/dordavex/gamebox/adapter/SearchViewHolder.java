/*
 * Row holder for search results; it caches the name and icon views and reports taps on the whole
 * row to the listener it was given at construction.
 */
package com.dordavex.gamebox.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavex.gameinfo.R;

/**
 * 应用搜索列表项holder
 */
public class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    TextView nameText;
    ImageView iconView;

    private OnItemClickListener listener;

    public SearchViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        nameText = (TextView) itemView.findViewById(R.id.tv_name);
        iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // If the adapter had no listener when this holder was created, taps do nothing.
        if (listener != null) {
            // getAdapterPosition() is RecyclerView.NO_POSITION (-1) while the row's item is
            // removed but not yet laid out. Since stable ids are not enabled, getItemId() gives
            // RecyclerView.NO_ID.
            listener.onItemClick(v,getAdapterPosition(),getItemId());
        }
    }
}
