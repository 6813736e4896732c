/*
 * Caches a strategy row's title and concat text views for reuse.
 */
package com.dordavex.gamebox.adapter;

import android.widget.TextView;

class StrategyViewHolder {

    TextView title;
    TextView concat;

}
