/*
 * Caches a reply row's three text views so ReplyAdapter looks them up only once per row.
 */
package com.dordavex.gamebox.adapter;

import android.widget.TextView;

/**
 * 回复列表ViewHolder
 */
class ReplyViewHolder {
    TextView nameText;
    TextView contentText;
    TextView timeText;
}
