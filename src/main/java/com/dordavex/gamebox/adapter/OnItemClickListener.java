package com.dordavex.gamebox.adapter;

import android.view.View;

/**
 * Row click callback. SearchViewHolder passes its getAdapterPosition() and getItemId() as position
 * and id.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position, long id);
}
