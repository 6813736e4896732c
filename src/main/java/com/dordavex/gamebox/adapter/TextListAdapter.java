package com.dordavex.gamebox.adapter;

/**
 * The adapter type a ParentedViewHolder is bound to.
 */
class TextListAdapter {
}
